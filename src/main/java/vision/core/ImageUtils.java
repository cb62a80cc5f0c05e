/*
 * Builds a matrix that turns an image about its centre and shifts the result back to start at the
 * origin.
 */
package vision.core;

import android.graphics.Matrix;

import com.google.android.gms.common.internal.GmsLogger;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;

    // rotation is given in quarter turns; the image is rotated around its centre
    public static Matrix createRotationMatrix(int width, int height, int rotation) {
        if (rotation == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate((-width) / 2.0f, (-height) / 2.0f);
        matrix.postRotate(rotation * 90);
        // Example: for 640 by 480 with rotation 1, the matrix translates by (-320,-240), turns 90
        // degrees, then translates by (240,320), since odd turns swap the sides.
        float newWidth = rotation % 2 == 0 ? width : height;
        float newHeight = rotation % 2 == 0 ? height : width;
        matrix.postTranslate(newWidth / 2.0f, newHeight / 2.0f);
        return matrix;
    }

    static {
        new GmsLogger("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }
}
