/*
 * Stand-in for the recognizer's input image: a bitmap and its rotation in degrees.
 */
package vision;

import android.graphics.Bitmap;

public final class VisionImage {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    private VisionImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static VisionImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new VisionImage(bitmap, rotationDegrees);
    }
}
