/*
 * Stand-in for the on-device text recognizer. process() copies the image's pixels at once, then on
 * its own thread writes them as a greyscale PGM, runs Debian's tesseract over it and builds blocks,
 * lines and words from tesseract's TSV output. close() releases the thread.
 */
package ocr;

import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vision.VisionImage;

public final class TextReader implements AutoCloseable {
    private final String language;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "text-reader");
        thread.setDaemon(true);
        return thread;
    });

    TextReader(String language) {
        this.language = language;
    }

    public Task<RecognizedText> process(VisionImage image) {
        int width = image.bitmap.getWidth();
        int height = image.bitmap.getHeight();
        int[] pixels = new int[width * height];
        image.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        TaskCompletionSource<RecognizedText> result = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                result.setResult(read(pixels, width, height));
            } catch (Exception error) {
                result.setException(error);
            }
        });
        return result.getTask();
    }

    @Override
    public void close() {
        worker.shutdownNow();
    }

    private RecognizedText read(int[] pixels, int width, int height) throws IOException, InterruptedException {
        File image = File.createTempFile("text-reader", ".pgm");
        try {
            try (OutputStream out = new BufferedOutputStream(Files.newOutputStream(image.toPath()))) {
                out.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                for (int pixel : pixels) {
                    // Transparent pixels read as white paper.
                    int alpha = Color.alpha(pixel);
                    int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    out.write((grey * alpha + 255 * (255 - alpha)) / 255);
                }
            }
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", language, "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
            String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("tesseract failed");
            return parse(tsv);
        } finally {
            image.delete();
        }
    }

    /** Groups tesseract's word rows (level 5) by block and line, with the line rows' bounds. */
    private static RecognizedText parse(String tsv) {
        Map<String, List<String[]>> words = new LinkedHashMap<>();
        Map<String, Rect> lineBounds = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] cells = row.split("\t", -1);
            if (cells.length < 12 || !cells[0].matches("\\d+")) continue;
            String line = cells[2] + "/" + cells[3] + "/" + cells[4];
            if (cells[0].equals("4")) {
                lineBounds.put(line, bounds(cells));
            } else if (cells[0].equals("5") && !cells[11].trim().isEmpty()) {
                words.computeIfAbsent(line, key -> new ArrayList<>()).add(cells);
            }
        }
        Map<String, List<RecognizedText.LineResult>> blocks = new LinkedHashMap<>();
        for (Map.Entry<String, List<String[]>> line : words.entrySet()) {
            List<RecognizedText.ElementResult> elements = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            float confidence = 0f;
            for (String[] word : line.getValue()) {
                float wordConfidence = Math.max(0f, Float.parseFloat(word[10])) / 100f;
                elements.add(new RecognizedText.ElementResult(word[11], bounds(word), wordConfidence));
                if (text.length() > 0) text.append(' ');
                text.append(word[11]);
                confidence += wordConfidence;
            }
            String block = line.getKey().substring(0, line.getKey().indexOf('/'));
            blocks.computeIfAbsent(block, key -> new ArrayList<>()).add(new RecognizedText.LineResult(
                text.toString(),
                lineBounds.get(line.getKey()),
                confidence / elements.size(),
                elements));
        }
        List<RecognizedText.Block> result = new ArrayList<>();
        for (List<RecognizedText.LineResult> lines : blocks.values()) result.add(new RecognizedText.Block(lines));
        return new RecognizedText(result);
    }

    private static Rect bounds(String[] cells) {
        int left = Integer.parseInt(cells[6]);
        int top = Integer.parseInt(cells[7]);
        return new Rect(left, top, left + Integer.parseInt(cells[8]), top + Integer.parseInt(cells[9]));
    }
}
