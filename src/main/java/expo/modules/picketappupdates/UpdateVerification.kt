/*
 * Checks app update downloads: copyVerifiedUpdate streams 64 KiB chunks through SHA-256 and an
 * optional output, verifyUpdateStream reuses it without output, and the other two guard file
 * location and package identity; each failed check throws IllegalArgumentException via require.
 */
package expo.modules.picketappupdates

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

internal fun copyVerifiedUpdate(input: InputStream, output: OutputStream?, expectedBytes: Long, expectedHash: String) {
    // Size must be 1 to 500 MiB; the hash must be 64 lowercase hex digits.
    require(expectedBytes in 1..524_288_000 && expectedHash.matches(Regex("[a-f0-9]{64}"))) { "Invalid update metadata" }
    val digest = MessageDigest.getInstance("SHA-256")
    var copied = 0L
    input.use { stream ->
        val buffer = ByteArray(65_536)
        while (true) {
            val read = stream.read(buffer)
            if (read < 0) break
            copied += read
            // Aborts once the stream runs past expectedBytes; output may already hold the earlier
            // chunks.
            require(copied <= expectedBytes) { "Update exceeds expected size" }
            digest.update(buffer, 0, read)
            output?.write(buffer, 0, read)
        }
    }
    val hash = digest.digest().joinToString("") { "%02x".format(it) }
    // Shorter streams fail here too; digests compare via MessageDigest.isEqual.
    require(copied == expectedBytes && MessageDigest.isEqual(hash.toByteArray(), expectedHash.toByteArray())) { "Update integrity mismatch" }
}

internal fun requireUpdateFile(directory: File, file: File) {
    // Only a direct child of directory passes after canonicalizing, so nested paths and directory
    // itself fail.
    require(file.canonicalFile.parentFile == directory.canonicalFile && file.canonicalFile != directory.canonicalFile) { "Update file is outside private cache" }
}

internal fun verifyApkIdentity(
    installed: ApkIdentity,
    archive: ApkIdentity,
    expectedCode: Long,
    expectedVersion: String,
    supportedAbis: Set<String>,
    archiveAbis: Set<String>
) {
    // E.g. installed code 41 with expected 42 needs archive code exactly 42.
    require(archive.packageName == installed.packageName && archive.code > installed.code && archive.code == expectedCode && archive.version == expectedVersion) { "Update package or version mismatch" }
    require(archive.certificates.isNotEmpty() && archive.certificates == installed.certificates) { "Update signing mismatch" }
    require(archiveAbis.any(supportedAbis::contains)) { "Unsupported update ABI" }
}

// Checks size and hash of the stream without copying it anywhere.
internal fun verifyUpdateStream(input: InputStream, expectedBytes: Long, expectedHash: String) {
    copyVerifiedUpdate(input, null, expectedBytes, expectedHash)
}
