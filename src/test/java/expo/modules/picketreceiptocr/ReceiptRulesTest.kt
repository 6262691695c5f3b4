/*
 * The rules the receipt reads rest on: the crop scale caps, decode subsampling and the read cache.
 */
package expo.modules.picketreceiptocr

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ReceiptRulesTest {
  @Test
  fun cropScaleGrowsTowardTheTargetWithinItsCaps() {
    // 300×200 and 100×50 each grow fourfold, while 1150×90, 1300×10 and a zero width come back as
    // given.
    assertArrayEquals(intArrayOf(1200, 800), ReceiptCropScalePolicy.targetDimensions(300, 200))
    assertArrayEquals(intArrayOf(400, 200), ReceiptCropScalePolicy.targetDimensions(100, 50))
    assertArrayEquals(intArrayOf(1150, 90), ReceiptCropScalePolicy.targetDimensions(1150, 90))
    assertArrayEquals(intArrayOf(1300, 10), ReceiptCropScalePolicy.targetDimensions(1300, 10))
    assertArrayEquals(intArrayOf(0, 10), ReceiptCropScalePolicy.targetDimensions(0, 10))
  }

  @Test
  fun decodeSampleHalvesUntilTheImageFits() {
    // 4000×4000 decodes at full size, 8000×6000 at half and 16000×9000 at a quarter, so the sample
    // doubles as the image grows; a negative width is rejected.
    assertEquals(1, ReceiptImageSession.decodeSample(4000, 4000))
    assertEquals(2, ReceiptImageSession.decodeSample(8000, 6000))
    assertEquals(4, ReceiptImageSession.decodeSample(16000, 9000))
    assertThrows(IllegalArgumentException::class.java) { ReceiptImageSession.decodeSample(-1, 100) }
  }

  @Test
  fun cacheAnswersCopiesUntilInvalidated() {
    val cache = ReceiptReadCache()
    assertNull(cache.read())
    val read = hashMapOf<String, Any>("lines" to emptyList<Any>(), "durationMs" to 42L)
    cache.remember(read)
    // Changing the map after remember must leave the cached read as it was.
    read["durationMs"] = 7L

    val cached = cache.read()!!
    // Writing to a returned read must not change the next read either.
    cached["lines"] = "changed"

    // A cached read reports a duration of 0 and reused true, whatever durationMs was remembered.
    assertEquals(mapOf("lines" to emptyList<Any>(), "durationMs" to 0L, "reused" to true), cache.read())
    cache.invalidate()
    assertNull(cache.read())
  }
}
