/*
 * Stand-in for the Latin-script text recognizer's options: the recognizer reads English text.
 */
package latin;

public final class RecognizerOptions {
    public static final RecognizerOptions DEFAULT = new RecognizerOptions("eng");

    private final String language;

    private RecognizerOptions(String language) {
        this.language = language;
    }

    /** The tesseract language the recognizer reads. */
    public String language() {
        return language;
    }
}
