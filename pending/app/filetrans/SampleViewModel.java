package app.filetrans;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SampleViewModel extends ViewModel {
   // Sample files shipped in the app's assets
   public static final List sampleUris;
   public final MutableLiveData samples;

   public SampleViewModel() {
      super();
      this.samples = new MutableLiveData(CollectionsKt.emptyList());
   }

   static {
      // Six fixed asset URIs, one per file extension, built once when the class loads.
      sampleUris = CollectionsKt.listOf(new String[]{"file://android_asset/files/Sample.docx", "file://android_asset/files/Sample.xlsx", "file://android_asset/files/Sample.pptx", "file://android_asset/files/Sample.txt", "file://android_asset/files/Sample.csv", "file://android_asset/files/Sample.pdf"});
   }
}
