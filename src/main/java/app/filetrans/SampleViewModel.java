package app.filetrans;

import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class SampleViewModel extends ViewModel {
   // Sample files shipped in the app's assets
   public static final List sampleUris;
   public final K_2 samples;

   public SampleViewModel() {
      super();
      this.samples = new K_2(kotlin.collections.D_2.n);
   }

   static {
      // Six fixed asset URIs, one per file extension, built once when the class loads.
      sampleUris = kotlin.collections.t_2.g(new String[]{"file://android_asset/files/Sample.docx", "file://android_asset/files/Sample.xlsx", "file://android_asset/files/Sample.pptx", "file://android_asset/files/Sample.txt", "file://android_asset/files/Sample.csv", "file://android_asset/files/Sample.pdf"});
   }
}
