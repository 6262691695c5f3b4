/*
 * Derives a 32-byte key from a password and 32-byte salt with PBKDF2-HMAC-SHA256 at 210,000
 * iterations.
 */
package expo.modules.picketbackupcrypto

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

internal fun deriveBackupKey(password: String, salt: ByteArray): ByteArray {
    require(password.isNotEmpty() && salt.size == 32) { "Invalid backup key parameters" }
    val chars = password.toCharArray()
    val spec = PBEKeySpec(chars, salt, 210_000, 256)
    return try {
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
    } finally {
        // Runs even if derivation throws, wiping both password copies.
        spec.clearPassword()
        chars.fill('\u0000')
    }
}
