/*
 * Declares two callbacks: one takes a color filter with a Lottie value callback, the other a
 * KeyPath range with an index and a result list.
 */
package app.cache;

import android.graphics.ColorFilter;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

public interface DrawCallback {
   void applyFilter(ColorFilter filter, LottieValueCallback painter);

   void drawRange(KeyPath source, int index, ArrayList results, KeyPath current);
}
