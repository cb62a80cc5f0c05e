/*
 * Sizes a TextureView from its width alone whenever a ratio is set, so the preview keeps that
 * shape; with no ratio it takes the full measured space.
 */
package com.easy.all.language.translate.ui.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * A zero in either ratio field disables ratio sizing.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Checking both fields for zero also avoids dividing by zero below.
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Height follows from width; e.g. width 1080 with ratioWidth 3 and ratioHeight 4 gives
            // 1080*4/3 = 1440. Multiplying first keeps integer precision, and the height spec is
            // ignored.
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        }
    }

}
