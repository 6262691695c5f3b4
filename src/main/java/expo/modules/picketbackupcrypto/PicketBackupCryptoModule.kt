/*
 * Exposes PBKDF2 key derivation to JavaScript: base64 password and salt are decoded, passed to
 * deriveBackupKey, and the key is returned as base64.
 */
package expo.modules.picketbackupcrypto

import android.util.Base64
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class PicketBackupCryptoModule : Module() {
    override fun definition() = ModuleDefinition {
        Name("PicketBackupCrypto")
        AsyncFunction("deriveBackupKey") { passwordBase64: String, saltBase64: String ->
            val password = String(Base64.decode(passwordBase64, Base64.NO_WRAP), Charsets.UTF_8)
            val salt = Base64.decode(saltBase64, Base64.NO_WRAP)
            val key = deriveBackupKey(password, salt)
            try {
                Base64.encodeToString(key, Base64.NO_WRAP)
            } finally {
                // Zeroes the raw key after encoding; only the base64 string leaves.
                key.fill(0)
            }
        }
    }
}
