/*
 * deriveBackupKey through the host: the PBKDF2-HMAC-SHA256 key as base64, and its rejections.
 */
package expo.modules.picketbackupcrypto

import com.jaltezo.mobile.start.Calls
import com.jaltezo.mobile.startApp
import expo.modules.kotlin.exception.CodedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Derives a key through the host and checks it against a known value, then checks the rejections.
 */
@RunWith(RobolectricTestRunner::class)
class BackupCryptoTest {
  private val host = startApp()
  /**
   * The base64 salt shared by the good case and the empty-password case.
   */
  private val salt = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8="

  @Test
  fun derivesTheKey() {
    // Python: hashlib.pbkdf2_hmac("sha256", b"password", bytes(range(32)), 210000)
    val key = Calls.await(host.call("PicketBackupCrypto", "deriveBackupKey", listOf("cGFzc3dvcmQ=", salt)))

    // The 32-byte key, base64 encoded as the module returns it.
    assertEquals("epae/B35KfFzNCO06/AS/IJkkI510ky2LjxDNK8G6n4=", key)
  }

  @Test
  fun rejectsAnEmptyPasswordOrAShortSalt() {
    // One pair blanks the password and the other swaps in a different salt string; both must fail
    // with ERR_UNEXPECTED and the same message.
    for (args in listOf(listOf("", salt), listOf("cGFzc3dvcmQ=", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHg=="))) {
      val error = assertThrows(CodedException::class.java) {
        Calls.await(host.call("PicketBackupCrypto", "deriveBackupKey", args))
      }
      assertEquals("ERR_UNEXPECTED", error.code)
      assertEquals("Invalid backup key parameters", error.message)
    }
  }
}
