/*
 * PicketReceiptOcr's jobs through the host, on a receipt photo drawn here: open, select,
 * direction, inspect, crop, close, prepare, and the host's destroy.
 */
package expo.modules.picketreceiptocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.media.ExifInterface
import com.jaltezo.mobile.start.Calls
import com.jaltezo.mobile.startApp
import expo.modules.kotlin.exception.CodedException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each test starts the app and drives the OCR module through the host on a rotated receipt image
 * written to cacheDir.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptOcrTest {
  private val host = startApp()

  /**
   * Int arguments become Double because JavaScript numbers arrive that way; other values pass
   * unchanged.
   */
  private fun call(function: String, vararg args: Any?): Any? =
    Calls.await(host.call("PicketReceiptOcr", function, args.map { if (it is Int) it.toDouble() else it }))

  /**
   * The session's error code is compared with the exception's message, where the session puts it.
   */
  private fun fails(code: String, function: String, vararg args: Any?) {
    val error = assertThrows(CodedException::class.java) { call(function, *args) }
    assertEquals(code, error.message)
  }

  /** A call whose answer is a map, as open, select and the reads give. */
  @Suppress("UNCHECKED_CAST")
  private fun read(function: String, vararg args: Any?) = call(function, *args) as Map<String, Any?>

  /**
   * Each open writes a fresh receipt file, so the second open in a test points at the same path
   * again.
   */
  private fun open() = read("open", "file://" + receipt().path)

  @Suppress("UNCHECKED_CAST")
  private fun text(read: Map<String, Any?>) = (read["lines"] as List<Map<String, Any?>>).joinToString("\n") { it["text"] as String }

  /** A 1200x800 receipt, stored turned a quarter to the left with EXIF orientation 6. */
  private fun receipt(): File {
    // Draws the upright receipt, white with two text lines, then stores it rotated to 800x1200
    // with EXIF orientation 6, so only honouring EXIF brings it back to 1200x800.
    val upright = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(upright)
    canvas.drawColor(Color.WHITE)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 64f; typeface = Typeface.MONOSPACE }
    canvas.drawText("CORNER BAKERY", 60f, 150f, paint)
    canvas.drawText("TOTAL 7.00", 60f, 400f, paint)
    val stored = Bitmap.createBitmap(upright, 0, 0, 1200, 800, Matrix().apply { setRotate(-90f) }, true)
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "receipt.jpg")
    file.outputStream().use { stored.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
    return file
  }

  @Test
  fun opensUprightAfterExif() {
    val info = open()

    // 1200x800 shows that open applied the EXIF rotation before reporting the size.
    assertEquals(1200, info["width"])
    assertEquals(800, info["height"])
  }

  @Test
  fun selectTurnsTheImageTwiceAtMost() {
    val id = open()["id"]

    // Turns add up: 1200x800 turned 90 gives 800x1200, and a further 270 turns that back to
    // 1200x800. A third select is refused.
    assertEquals(mapOf("width" to 800, "height" to 1200), call("select", id, 90))
    assertEquals(mapOf("width" to 1200, "height" to 800), call("select", id, 270))
    fails("OCR_ALREADY_SELECTED", "select", id, 0)
  }

  @Test
  fun directionReadsACopyAtMost960Wide() {
    // 10,000 is the time limit. A 1200x800 image read at 960 wide keeps its 3:2 shape, so 960 by
    // 640.
    val read = read("direction", open()["id"], 10_000)

    assertEquals(960, read["width"])
    assertEquals(640, read["height"])
    assertTrue(text(read).contains("TOTAL"))
  }

  @Test
  fun inspectReadsTheFullImageOnceUntilATurn() {
    val id = open()["id"]

    // The second inspect reuses the first result, reporting reused and 0 ms. A turn clears that
    // cache, so the next inspect reads the 800-wide image afresh.
    val first = read("inspect", id, 10_000)
    val second = read("inspect", id, 10_000)
    call("select", id, 90)
    val turned = read("inspect", id, 10_000)

    assertEquals(1200, first["width"])
    assertTrue(text(first).contains("CORNER BAKERY"))
    assertEquals(first["lines"], second["lines"])
    assertEquals(true, second["reused"])
    assertEquals(0L, second["durationMs"])
    assertEquals(null, turned["reused"])
    assertEquals(800, turned["width"])
  }

  @Test
  fun cropReadsAnUpscaledRegion() {
    val id = open()["id"]
    // A crop needs an angle first, so select 0 keeps the image as it is.
    call("select", id, 0)

    // The region 400x100 at (40,330) covers the TOTAL line and comes back upscaled three times, to
    // 1200x300.
    val read = read("crop", id, 40, 330, 400, 100, 10_000)

    assertEquals(1200, read["width"])
    assertEquals(300, read["height"])
    assertTrue(text(read).startsWith("TOTAL"))
  }

  @Test
  fun closePrepareAndDestroy() {
    val id = open()["id"]
    // After close, the id no longer gets an answer and inspect reports OCR_BUSY.
    call("close", id)
    fails("OCR_BUSY", "inspect", id, 10_000)
    open()
    // prepare sets up the shared recognizer, whose instance is kept to compare with the one after
    // the host is destroyed.
    call("prepare")
    val shared = ReceiptImageSession.recognizer()

    host.destroy()

    // Destroying the host replaces the recognizer asynchronously, so the test polls every 10 ms
    // for up to five seconds before asserting.
    val deadline = System.currentTimeMillis() + 5_000
    while (ReceiptImageSession.recognizer() === shared && System.currentTimeMillis() < deadline) Thread.sleep(10)
    assertNotSame(shared, ReceiptImageSession.recognizer())
  }

  @Test
  fun errorsReachJavaScriptAsTheSessionThrowsThem() {
    // Failures in order: a non-file URI, an unknown id, a second open while one is open, a crop
    // before select, and a 45-degree angle. After select, a crop from x 1100 running 200 wide
    // passes the 1200 width, and a zero time limit times out.
    fails("OCR_LOCAL_IMAGE_REQUIRED", "open", "https://example.com/receipt.jpg")
    fails("OCR_INVALID_SESSION", "inspect", "none", 10_000)
    val id = open()["id"]
    fails("OCR_BUSY", "open", "file://" + receipt().path)
    fails("OCR_NO_SELECTED_ANGLE", "crop", id, 0, 0, 10, 10, 10_000)
    fails("OCR_INVALID_ANGLE", "select", id, 45)
    call("select", id, 0)
    fails("OCR_INVALID_CROP", "crop", id, 1100, 0, 200, 10, 10_000)
    fails("OCR_TIMEOUT", "inspect", id, 0)
  }
}
