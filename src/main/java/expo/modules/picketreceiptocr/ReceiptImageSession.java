/*
 * Holds one decoded receipt image in memory and runs on-device text recognition over it, returning
 * plain maps of lines and elements with their bounds. The constructor decodes a local file or
 * content URI with subsampling and EXIF correction. select() must then fix a rotation before
 * crop() is allowed, while info(), direction() and inspect() work on the current source. All
 * recognition goes through recognize(), which records the running task in pending so
 * ensureActive() rejects overlapping calls, and frees owned bitmaps when the task settles. One
 * recognizer is shared by every session through static state, warmUp() primes it once, and close()
 * defers release while a task is still running.
 */
package expo.modules.picketreceiptocr;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import latin.RecognizerOptions;
import ocr.RecognizedText;
import ocr.RecognizerFactory;
import ocr.TextReader;
import vision.VisionImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ReceiptImageSession implements AutoCloseable {
    /**
     * A random per-session identifier, returned by id() and included in info().
     */
    private final String id = UUID.randomUUID().toString();
    /**
     * The current upright image: select() replaces it with a rotated copy and release() recycles
     * and nulls it.
     */
    private Bitmap source;
    private TextReader recognizer;
    private boolean selected;
    /**
     * Counts successful select() calls, and a third call fails with OCR_ALREADY_SELECTED.
     */
    private int selections;
    private boolean closed;
    /**
     * Set by close() even when release is deferred, so ensureActive() rejects further calls and
     * the completion listener in recognize() can finish the release.
     */
    private boolean closing;
    /**
     * The task from the latest recognize(), kept after a timed-out wait until the task completes;
     * while it is unfinished, public calls throw OCR_BUSY.
     */
    private Task<RecognizedText> pending;
    /**
     * Guarded by the class lock through recognizer() and closeShared().
     */
    private static TextReader sharedRecognizer;
    /**
     * True once warmUp() has finished one recognition since the last closeShared().
     */
    private static boolean warmed;

    // Caches the full-resolution read of the current source. It is a cache only
    // and does not gate crop().
    private final ReceiptReadCache fullSourceRead = new ReceiptReadCache();
    /**
     * Pixel budget for decoding: larger images are subsampled by powers of two until they fit.
     */
    private static final long MAX_DECODE_PIXELS = 16_000_000L;
    /**
     * Log tag for the timing lines written by metric().
     */
    private static final String TAG = "AcmeOcrPerf";

    public ReceiptImageSession(Context context, String imageUri) throws IOException {
        // Decoding and EXIF reading do blocking I/O, so the main thread is refused.
        requireWorker();
        long started = SystemClock.elapsedRealtime();
        Uri uri = Uri.parse(imageUri);
        // Only file and content URIs are accepted; any other scheme, such as http, fails before a
        // stream is opened.
        if (!(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ||
            ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))) {
            throw new IOException("OCR_LOCAL_IMAGE_REQUIRED");
        }

        // The first pass reads only the image size, so decodeSample() can choose a factor without
        // allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: a 6000x4000 image is 24 million pixels, so the sample becomes 2 and the image
        // decodes at 3000x2000. If the bounds pass could not read the image, its sizes are not
        // positive and decodeSample() throws OCR_INVALID_DIMENSIONS.
        options.inSampleSize = decodeSample(bounds.outWidth, bounds.outHeight);

        // The bounds pass consumed its stream, so the full decode opens a fresh one.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(input, null, options);
        }
        // decodeStream returns null when the data cannot be decoded.
        if (source == null) { throw new IOException("OCR_IMAGE_UNREADABLE"); }

        // From here on, any failure recycles the decoded bitmap before rethrowing, so a failed
        // constructor keeps no pixels.
        try {
            int orientation;
            // A third stream is opened because the earlier ones were consumed by decoding.
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                // Apply the embedded EXIF orientation once, so all coordinates are in
                // normalized reading orientation.
                orientation = new ExifInterface(input).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            }
            Matrix matrix = new Matrix();
            // EXIF orientation values 2-8; 1 and unknown values need no transform.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90); break;
                case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180); break;
                case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(-90); break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1); break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setScale(1, -1); break;
                // Values 5 and 7 combine a quarter turn with a horizontal mirror, and postScale
                // applies the mirror after the rotation.
                case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90); matrix.postScale(-1, 1); break;
                case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            }
            if (!matrix.isIdentity()) {
                // Orientation correction happens exactly once here.
                Bitmap upright = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix,
                    true);
                // The old bitmap is recycled only when createBitmap produced a new object.
                if (upright != source) { source.recycle(); source = upright; }
            }
            // Only this reference is cleared by release(); the shared recognizer itself stays
            // open.
            recognizer = recognizer();
            metric("decode", started, source.getWidth(), source.getHeight());
        } catch (Exception error) {
            source.recycle();
            source = null;
            throw error;
        }
    }

    public String id() { return id; }

    /**
     * Runs one throwaway recognition on a drawn text image so the shared recognizer is ready.
     * Later calls return at once until closeShared() clears warmed.
     */
    public static void warmUp() throws ExecutionException, InterruptedException, TimeoutException {
        requireWorker();

        TextReader engine;
        // The class lock covers only the check and the recognizer lookup, and recognition runs
        // outside it, so two callers arriving together can both run a warm-up before warmed is
        // set.
        synchronized (ReceiptImageSession.class) {
            if (warmed) { return; }
            engine = recognizer();
        }

        long startedAt = SystemClock.elapsedRealtime();
        // Draws three lines of black monospace text on a white 480x160 bitmap, giving the
        // recognizer text to process.
        Bitmap warmup = Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888);
        Task<RecognizedText> task = null;
        try {
            Canvas canvas = new Canvas(warmup);
            canvas.drawColor(Color.WHITE);
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(Color.BLACK);
            text.setTextSize(28f);
            text.setTypeface(Typeface.MONOSPACE);
            canvas.drawText("ACME MART  12/11/2026", 12f, 42f, text);
            canvas.drawText("Banh mi 2 x 15.000  30.000", 12f, 90f, text);
            canvas.drawText("TONG THANH TOAN  30.000", 12f, 138f, text);
            // Blocks for up to 15 seconds. A timeout or failure propagates and leaves warmed
            // false, so the next call tries again.
            task = engine.process(VisionImage.fromBitmap(warmup, 0));
            Tasks.await(task, 15, TimeUnit.SECONDS);
        } finally {
            // After a timeout the recognition may still read the bitmap, so it is freed only once
            // the task settles.
            if (task == null || task.isComplete()) { warmup.recycle(); }
            else { task.addOnCompleteListener(completed -> warmup.recycle()); }
        }
        synchronized (ReceiptImageSession.class) { warmed = true; }
        metric("warmup", startedAt, 480, 160);
    }

    // Doubles the sample size until the decoded image fits the pixel budget.
    public static int decodeSample(int width, int height) {
        // Rejects non-positive sizes, which is what an unreadable bounds pass yields.
        if (width <= 0 || height <= 0) { throw new IllegalArgumentException("OCR_INVALID_DIMENSIONS"); }
        int sample = 1;
        // Divides each side before multiplying. Example: 8000x6000 is 48 million pixels, but
        // sample 2 gives 4000x3000, which is 12 million, so 2 is returned.
        while ((long) (width / sample) * (height / sample) > MAX_DECODE_PIXELS) { sample *= 2; }
        return sample;
    }

    public synchronized Map<String, Object> info() {
        ensureActive();
        // Width and height reflect any rotation already applied by select().
        Map<String, Object> result = dimensions(source);
        result.put("id", id);
        return result;
    }

    public synchronized Map<String, Object> select(int angle) throws IOException {
        requireWorker();
        ensureActive();
        validateAngle(angle);
        // Two selections are allowed in all. Each non-zero angle rotates the already rotated
        // source, so angles add up: select(90) twice leaves the image turned 180 degrees.
        if (selections >= 2) { throw new IOException("OCR_ALREADY_SELECTED"); }
        // The selection rotation is applied in memory only.
        Bitmap rotated = rotate(source, angle);
        // A non-zero rotation changes every coordinate, so the cached full read is dropped; angle
        // 0 keeps it.
        if (angle != 0) fullSourceRead.invalidate();
        // rotate() returns the same bitmap for angle 0, so nothing is recycled in that case.
        if (rotated != source) { source.recycle(); source = rotated; }
        selected = true;
        selections++;
        return dimensions(source);
    }

    public synchronized Map<String, Object> direction(int timeoutMs)
        throws IOException, ExecutionException, InterruptedException, TimeoutException {
        requireWorker();
        ensureActive();

        // Direction inspection runs on an image no larger than 960px on its long
        // edge, so the coordinates below are in that scaled image's space.
        float scale = Math.min(1f, 960f / Math.max(source.getWidth(), source.getHeight()));
        Bitmap readable = Bitmap.createScaledBitmap(
            source,
            Math.max(1, Math.round(source.getWidth() * scale)),
            Math.max(1, Math.round(source.getHeight() * scale)),
            true);
        // Only a scaled copy is owned and recycled by recognize(); the session source never is.
        Map<String, Object> read = recognize(
            readable,
            readable != source,
            timeoutMs,
            "direction");
        // Only an unscaled read is cached as the full-source read.
        if (readable == source) fullSourceRead.remember(read);
        return read;
    }

    public synchronized Map<String, Object> inspect(int timeoutMs)
        throws IOException, ExecutionException, InterruptedException, TimeoutException {
        requireWorker();
        ensureActive();
        // The timeout is checked before the cache, so even a cached answer needs a positive
        // timeoutMs.
        if (timeoutMs <= 0) { throw new IOException("OCR_TIMEOUT"); }

        // A cached result, from an earlier inspect() or from direction() on a small image, comes
        // back as a copy with durationMs 0 and reused true.
        Map<String, Object> cached = fullSourceRead.read();
        if (cached != null) return cached;

        Map<String, Object> read = recognize(source, false, timeoutMs, "inspect");
        fullSourceRead.remember(read);
        return read;
    }

    public synchronized Map<String, Object> crop(
        int left,
        int top,
        int width,
        int height,
        int timeoutMs) throws IOException, ExecutionException, InterruptedException, TimeoutException {
        requireWorker();
        // crop() needs a prior select() as well as an open, idle session.
        ensureSelected();
        // The sums are computed as long so that left + width cannot overflow. For example, on a
        // 1000x800 source, left 900 with width 200 fails.
        if (
            left < 0 ||
            top < 0 ||
            width <= 0 ||
            height <= 0 ||
            (long) left + width > source.getWidth() ||
            (long) top + height > source.getHeight()
        ) {
            throw new IOException("OCR_INVALID_CROP");
        }
        // A full-size crop may return the source itself, which must never be recycled here.
        Bitmap crop = Bitmap.createBitmap(source, left, top, width, height);
        // Small crops are upscaled before OCR; for example, a 300x200 crop becomes 1200x800.
        int[] target = ReceiptCropScalePolicy.targetDimensions(
            crop.getWidth(),
            crop.getHeight());
        if (target[0] != crop.getWidth() || target[1] != crop.getHeight()) {
            long started = SystemClock.elapsedRealtime();
            Bitmap upscaled;
            try {
                upscaled = Bitmap.createScaledBitmap(crop, target[0], target[1], true);
            } catch (RuntimeException error) {
                // A failed scale still frees an intermediate crop copy before rethrowing.
                if (crop != source && !crop.isRecycled()) crop.recycle();
                throw error;
            }
            // The unscaled crop is dropped once the scaled copy replaces it, and the scaled copy
            // then passes to recognize() as owned.
            if (upscaled != crop && crop != source) crop.recycle();
            metric("crop-upscale", started, upscaled.getWidth(), upscaled.getHeight());
            crop = upscaled;
        }
        // ownsBitmap is false only when the crop is still the source object, so recognize() never
        // recycles the session image.
        return recognize(crop, crop != source, timeoutMs, "crop");
    }

    public synchronized boolean isClosed() { return closed; }

    @Override
    public synchronized void close() {
        closing = true;
        Task<RecognizedText> currentTask = pending;
        if (currentTask == null || currentTask.isComplete()) { release(); }
    }

    /**
     * Runs one recognition and flattens its blocks into a list of line maps. When ownsBitmap is
     * true, this method recycles the bitmap on every path, either immediately or when the task
     * finishes.
     */
    private Map<String, Object> recognize(
        Bitmap bitmap,
        boolean ownsBitmap,
        int timeoutMs,
        String phase) throws IOException, ExecutionException, InterruptedException, TimeoutException {
        // A non-positive timeout fails before any task starts, but the owned bitmap is still
        // freed.
        if (timeoutMs <= 0) {
            if (ownsBitmap) { bitmap.recycle(); }
            throw new IOException("OCR_TIMEOUT");
        }

        // The sizes are read up front because the bitmap may be recycled in the finally block.
        long startedAt = SystemClock.elapsedRealtime();
        int inputWidth = bitmap.getWidth();
        int inputHeight = bitmap.getHeight();
        Task<RecognizedText> task;
        try {
            task = recognizer.process(VisionImage.fromBitmap(bitmap, 0));
        } catch (Exception error) {
            if (ownsBitmap) { bitmap.recycle(); }
            throw error;
        }
        // Recorded before waiting, so that if the wait times out and the task keeps running, later
        // calls see it through ensureActive() and fail with OCR_BUSY.
        pending = task;
        try {
            // The wait is capped at 15 seconds even when timeoutMs is larger; for example, 30000
            // waits only 15000 ms.
            RecognizedText text = Tasks.await(
                task,
                Math.min(15_000, timeoutMs),
                TimeUnit.MILLISECONDS);
            List<Map<String, Object>> lines = new ArrayList<>();
            int elements = 0;
            for (RecognizedText.Block block : text.getBlocks()) {
                for (RecognizedText.LineResult line : block.getLines()) {
                    Rect lineBounds = line.getBounds();
                    // A line without bounds is dropped together with all its elements.
                    if (lineBounds == null) continue;
                    Map<String, Object> record = new HashMap<>();
                    record.put("text", line.getText());
                    record.put("angle", line.getAngle());
                    record.put("confidence", line.getConfidence());
                    // Bounds are stored as flat numeric fields.
                    record.put("left", lineBounds.left);
                    record.put("right", lineBounds.right);
                    record.put("top", lineBounds.top);
                    record.put("bottom", lineBounds.bottom);
                    lines.add(record);

                    List<Map<String, Object>> lineElements = new ArrayList<>();
                    for (RecognizedText.ElementResult element : line.getElements()) {
                        // Caps allow 60 elements per line and 1,600 across the whole read. Once
                        // the total cap is hit, later lines keep their text and bounds but get no
                        // elements.
                        if (elements >= 1_600 || lineElements.size() >= 60) break;
                        Rect bounds = element.getBounds();
                        if (bounds == null) continue;
                        Map<String, Object> item = new HashMap<>();
                        item.put("text", element.getText());
                        item.put("confidence", element.getConfidence());
                        item.put("left", bounds.left);
                        item.put("right", bounds.right);
                        item.put("top", bounds.top);
                        item.put("bottom", bounds.bottom);
                        lineElements.add(item);
                        elements++;
                    }
                    // The elements key is present only when at least one element was kept.
                    if (!lineElements.isEmpty()) { record.put("elements", lineElements); }
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("lines", lines);
            result.put("width", inputWidth);
            result.put("height", inputHeight);
            result.put("durationMs", SystemClock.elapsedRealtime() - startedAt);
            return result;
        } finally {
            metric(phase, startedAt, inputWidth, inputHeight);
            // A settled task, whether it succeeded or failed, lets the bitmap be freed and pending
            // cleared right away.
            if (task.isComplete()) {
                if (ownsBitmap) { bitmap.recycle(); }
                pending = null;
            } else {
                // The task is still running: free the bitmap and finish a deferred close once it settles.
                task.addOnCompleteListener(completed -> {
                    // Taking the session lock keeps this callback from running inside any
                    // synchronized session call.
                    synchronized (ReceiptImageSession.this) {
                        if (ownsBitmap && !bitmap.isRecycled()) { bitmap.recycle(); }
                        if (pending == task) { pending = null; }
                        // release() returns early once closed, so reaching it again after an
                        // earlier release does nothing.
                        if (closing) { release(); }
                    }
                });
            }
        }
    }

    /**
     * Logs the elapsed time and the pixel count, computed as long so large images cannot overflow.
     */
    private static void metric(String phase, long startedAt, int width, int height) {
        Log.i(TAG, "phase=" + phase +
            " ms=" + (SystemClock.elapsedRealtime() - startedAt) +
            " pixels=" + ((long) width * height));
    }

    private void ensureSelected() {
        ensureActive();
        if (!selected) { throw new IllegalStateException("OCR_NO_SELECTED_ANGLE"); }
    }

    private void ensureActive() {
        // Closing, closed, or an unfinished pending task (for example after a timed-out wait)
        // makes every public call that checks here fail; id(), isClosed() and close() do not
        // check.
        boolean busy = closing || closed || pending != null && !pending.isComplete();
        if (busy) { throw new IllegalStateException("OCR_BUSY"); }
    }

    private static Bitmap rotate(Bitmap bitmap, int angle) {
        // Angle 0 returns the same object, and callers compare by identity before recycling.
        if (angle == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.getWidth(),
            bitmap.getHeight(),
            matrix,
            true);
    }

    private static Map<String, Object> dimensions(Bitmap bitmap) {
        Map<String, Object> result = new HashMap<>();
        result.put("width", bitmap.getWidth());
        result.put("height", bitmap.getHeight());
        return result;
    }

    private static void validateAngle(int angle) {
        // Only right angles are accepted, matching the rotations select() can apply.
        if (angle != 0 && angle != 90 && angle != 180 && angle != 270) {
            throw new IllegalArgumentException("OCR_INVALID_ANGLE");
        }
    }

    private static void requireWorker() {
        // Compares the calling thread's looper with the main looper, so threads without a looper
        // pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("OCR_MAIN_THREAD");
        }
    }

    private void release() {
        // The closed flag makes release run once. The shared recognizer is not closed here; only
        // closeShared() does that.
        if (closed) return;
        fullSourceRead.invalidate();
        if (source != null && !source.isRecycled()) source.recycle();
        source = null;
        recognizer = null;
        closed = true;
    }

    /**
     * Lazily creates the single recognizer under the class lock, shared by every session and by
     * warmUp().
     */
    static synchronized TextReader recognizer() {
        if (sharedRecognizer == null) {
            sharedRecognizer = RecognizerFactory.create(RecognizerOptions.DEFAULT);
        }
        return sharedRecognizer;
    }

    /**
     * Resets warmed so the next warmUp() runs again with a newly created recognizer; sessions
     * built earlier keep the reference they already hold.
     */
    static synchronized void closeShared() {
        if (sharedRecognizer != null) { sharedRecognizer.close(); }
        sharedRecognizer = null;
        warmed = false;
    }
}
