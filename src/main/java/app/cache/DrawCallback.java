package app.cache;

import android.graphics.ColorFilter;

import app.core.Painter;

import java.util.ArrayList;

/**
 * Receives a painter with a colour filter, and result ranges to draw.
 */
public interface DrawCallback {
   void applyFilter(ColorFilter filter, Painter painter);

   void drawRange(FavoriteFailureJob source, int index, ArrayList results, FavoriteFailureJob current);
}
