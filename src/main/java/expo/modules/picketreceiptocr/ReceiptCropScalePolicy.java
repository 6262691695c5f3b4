/*
 * Computes upscaled sizes for a small receipt crop before OCR. The crop grows toward a 1,200 px
 * long edge, with the scale capped at 4x and the area at 1.5 million pixels. Invalid sizes, sizes
 * already long enough, and sizes that would gain under 1.1x come back unchanged.
 */
package expo.modules.picketreceiptocr;

final class ReceiptCropScalePolicy {
  private static final double MAX_SCALE = 4.0;
  private static final int TARGET_LONG_EDGE = 1_200;
  private static final long MAX_PIXELS = 1_500_000L;
  private static final double MIN_USEFUL_SCALE = 1.1;

  private ReceiptCropScalePolicy() {
  }

  static int[] targetDimensions(int width, int height) {
    if (width <= 0 || height <= 0) return new int[] {width, height};

    int longEdge = Math.max(width, height);
    if (longEdge >= TARGET_LONG_EDGE) return new int[] {width, height};

    // For example, a 300x200 crop gets scale 4, the area cap allows 5, so the result is 1200x800.
    double scale = Math.min(MAX_SCALE, TARGET_LONG_EDGE / (double) longEdge);
    scale = Math.min(scale, Math.sqrt((double) MAX_PIXELS / ((long) width * height)));
    if (scale < MIN_USEFUL_SCALE) return new int[] {width, height};

    int targetWidth = Math.max(width, (int) Math.round(width * scale));
    int targetHeight = Math.max(height, (int) Math.round(height * scale));
    // Rounding can overshoot a cap by a pixel, so both sides shrink by one per pass but never
    // below the original size.
    while (
      (long) targetWidth * targetHeight > MAX_PIXELS ||
      Math.max(targetWidth, targetHeight) > TARGET_LONG_EDGE
    ) {
      targetWidth = Math.max(width, targetWidth - 1);
      targetHeight = Math.max(height, targetHeight - 1);
    }
    return new int[] {targetWidth, targetHeight};
  }
}
