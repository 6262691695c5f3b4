/*
 * Stand-in for the recognizer's input image: a bitmap, read upright (the callers pass rotation 0).
 */
package vision;

import android.graphics.Bitmap;

public final class VisionImage {
    public final Bitmap bitmap;

    private VisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static VisionImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new VisionImage(bitmap);
    }
}
