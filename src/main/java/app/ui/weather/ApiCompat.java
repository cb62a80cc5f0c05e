/*
 * Wraps platform calls for weighted typefaces, precomputed-text parameters, media-session user
 * info and ImageDecoder settings as static helpers.
 */
package app.ui.weather;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ApiCompat {
   public static Typeface createLight() {
      // Weight 300 is the light step of the 100 to 900 scale; false keeps the face upright.
      return Typeface.create(null, 300, false);
   }

   public static Typeface createWithWeight(Typeface base, int weight) {
      return Typeface.create(base, weight, false);
   }

   public static void buildParams(PrecomputedText.Params.Builder builder) {
      builder.build();
   }

   public static Typeface createMedium() {
      // Weight 500 is the medium step on the same scale.
      return Typeface.create(null, 500, false);
   }

   public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
      // Parameters arrive as pid, uid, packageName, but the constructor takes packageName first.
      return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }

   public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
       return new PrecomputedText.Params.Builder(paint);
   }

   public static void useHardwareAllocator(ImageDecoder decoder) {
      // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
      decoder.setAllocator(3);
   }

   public static void useLowMemoryPolicy(ImageDecoder decoder) {
      // 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM.
      decoder.setMemorySizePolicy(0);
   }

   public static void useSoftwareAllocator(ImageDecoder decoder) {
      // 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
      decoder.setAllocator(1);
   }

   /** The names the weather screen uses for createMedium and createLight. */
   public static Typeface createMediumTypeface() {
      return createMedium();
   }

   public static Typeface createLightTypeface() {
      return createLight();
   }
}
