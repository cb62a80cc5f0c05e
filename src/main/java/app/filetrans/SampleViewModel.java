/*
 * ViewModel holding a LiveData list of samples plus a fixed list of asset URIs.
 * loadRecentFilesAction launches a LoadRecentFilesAction block in the ViewModel scope on the IO
 * dispatcher, so the work is cancelled when the ViewModel is cleared and starts off the main
 * thread.
 */
package app.filetrans;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SampleViewModel extends ViewModel {
   // Sample files shipped in the app's assets
   public static final List sampleUris;
   public final MutableLiveData<List<Object>> samples;

   public SampleViewModel() {
      super();
      // Starting with an empty list rather than null lets observers read a value before any load
      // completes.
      this.samples = new MutableLiveData(CollectionsKt.emptyList());
   }

   /**
    * Loads the recent translated files in the given order into samples (LoadRecentFilesAction).
    */
   public final void loadRecentFilesAction(SortType type, boolean descending) {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new LoadRecentFilesAction(this, type, descending));
   }

   static {
      sampleUris = CollectionsKt.listOf(new String[]{"file://android_asset/files/Sample.docx", "file://android_asset/files/Sample.xlsx", "file://android_asset/files/Sample.pptx", "file://android_asset/files/Sample.txt", "file://android_asset/files/Sample.csv", "file://android_asset/files/Sample.pdf"});
   }
}
