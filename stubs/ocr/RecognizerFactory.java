/*
 * Stand-in for the on-device text recognizer's factory: creates a recognizer that reads text with
 * Debian's tesseract.
 */
package ocr;

import latin.RecognizerOptions;

public final class RecognizerFactory {
    private RecognizerFactory() {}

    public static TextReader create(RecognizerOptions options) {
        return new TextReader(options.language());
    }
}
