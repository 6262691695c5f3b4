/*
 * Stand-in for the recognizer's result: blocks of lines of words, each with its text, bounds and
 * confidence (0 to 1); lines also carry their angle, always 0 here.
 */
package ocr;

import android.graphics.Rect;

import java.util.List;

public final class RecognizedText {
    private final List<Block> blocks;

    RecognizedText(List<Block> blocks) {
        this.blocks = blocks;
    }

    public List<Block> getBlocks() { return blocks; }

    public static final class Block {
        private final List<LineResult> lines;

        Block(List<LineResult> lines) {
            this.lines = lines;
        }

        public List<LineResult> getLines() { return lines; }
    }

    public static final class LineResult {
        private final String text;
        private final Rect bounds;
        private final float confidence;
        private final List<ElementResult> elements;

        LineResult(String text, Rect bounds, float confidence, List<ElementResult> elements) {
            this.text = text;
            this.bounds = bounds;
            this.confidence = confidence;
            this.elements = elements;
        }

        public String getText() { return text; }

        public Rect getBounds() { return bounds; }

        public float getAngle() { return 0f; }

        public float getConfidence() { return confidence; }

        public List<ElementResult> getElements() { return elements; }
    }

    public static final class ElementResult {
        private final String text;
        private final Rect bounds;
        private final float confidence;

        ElementResult(String text, Rect bounds, float confidence) {
            this.text = text;
            this.bounds = bounds;
            this.confidence = confidence;
        }

        public String getText() { return text; }

        public Rect getBounds() { return bounds; }

        public float getConfidence() { return confidence; }
    }
}
