/*
 * Expo module that checks a downloaded app update and hands it to the system installer, either
 * through the installer activity or a PackageInstaller session. Downloads live in a private
 * update folder under cacheDir, the folder res/xml/picket_update_paths.xml shares.
 */
package expo.modules.picketappupdates

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.zip.ZipFile

/**
 * The JavaScript functions are thin wrappers that hand their arguments to helper functions and
 * flows; installWithSession runs verifiedFile before it touches the system installer.
 */
class PicketAppUpdatesModule : Module() {
  /**
   * requireNotNull throws IllegalArgumentException while the host has no React context, so every
   * member that reads context fails then rather than working on a stale one.
   */
  internal val context: Context
    get() = requireNotNull(appContext.reactContext)

  override fun definition() = ModuleDefinition {
    Name("PicketAppUpdates")

    val module = this@PicketAppUpdatesModule
    // Arguments run uri, bytes, hash, expected version code, version name; installInBackground
    // widens the numbers, which arrive as doubles, and runs install on the IO dispatcher.
    AsyncFunction("install", arrayOf(ArgTypeString, ArgTypeLong, ArgTypeString, ArgTypeLong, ArgTypeString)) {
      installInBackground(module, it)
    }
    // cleanPendingUpdates takes no arguments and is moved onto the main dispatcher before it
    // deletes anything.
    AsyncFunction("cleanPendingUpdates", emptyArray()) {
      cleanPendingUpdatesOnMain(module)
    }
    // verify declares its first two arguments through the reflected types and the rest through the
    // ArgType objects, keeping the same five-argument order as install.
    AsyncFunction(
      "verify",
      arrayOf(
        ReflectedStringType,
        ReflectedLongType,
        ArgTypeString,
        ArgTypeLong,
        ArgTypeString,
      ),
    ) {
      VerifyDownloadedFile(module, it[0] as String, it[1] as Long, it[2] as String, it[3] as Long, it[4] as String)()
    }
    // The whole argument array goes to InstallWithSessionFlow unconverted.
    AsyncFunction("installWithSession", arrayOf(ArgTypeString, ArgTypeLong, ArgTypeString, ArgTypeLong, ArgTypeString)) {
      InstallWithSessionFlow(module)(it)
    }
    AsyncFunction("openUnknownSourcesSettings", emptyArray()) {
      OpenUnknownSourcesSettings(module)()
    }
  }

  /**
   * Below Android O the method returns true without asking the package manager; from O on, the
   * app's install-unknown-apps permission decides.
   */
  internal fun canInstall(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

  /**
   * Downloads are expected directly inside cacheDir/picket-updates; cleanPendingUpdates empties
   * this same folder.
   */
  private fun updateDirectory() = File(context.cacheDir, "picket-updates")

  /**
   * Checks run in a fixed order: scheme, location, size and hash, archive parsing, then identity
   * and ABI. The first failure throws and later checks never run, and the file is returned only
   * when all pass. The require messages are the ones JavaScript sees.
   */
  internal fun verifiedFile(uri: String, bytes: Long, hash: String, expectedCode: Long, version: String): File {
    val parsed = Uri.parse(uri)
    val file = File(parsed.path ?: "")
    // Only a file:// download that sits directly in the update folder is taken.
    require(parsed.scheme == "file") { "Update file is outside private cache" }
    requireUpdateFile(updateDirectory(), file)
    // Size and hash are checked on the raw bytes before the package manager parses the archive, so
    // a tampered or truncated file is refused early.
    verifyUpdateStream(FileInputStream(file), bytes, hash)
    // The signing-certificate flag is needed so both PackageInfo objects carry signingInfo for
    // identity.
    val flags = PackageManager.GET_SIGNING_CERTIFICATES
    val installed = context.packageManager.getPackageInfo(context.packageName, flags)
    val archive = context.packageManager.getPackageArchiveInfo(file.path, flags)
    // getPackageArchiveInfo returns null when the file cannot be parsed as a package; that case
    // reports the same message as a version mismatch.
    requireNotNull(archive) { "Update package or version mismatch" }
    // Compares the installed app's identity with the archive's against the expected code and
    // version, and the device's supported ABIs with the ABI folders found in the APK.
    verifyApkIdentity(
      identity(installed),
      identity(archive),
      expectedCode,
      version,
      Build.SUPPORTED_ABIS.toSet(),
      archiveAbis(file),
    )
    return file
  }

  suspend fun install(uri: String, bytes: Long, hash: String, expectedCode: Long, version: String) {
    InstallUpdateFlow(this)(arrayOf(uri, bytes, hash, expectedCode, version))
  }

  /**
   * Verification comes first, then a fresh session after old ones are abandoned, then
   * registration, writing and commit. The call then suspends until the installer's broadcast
   * settles the deferred.
   */
  suspend fun installWithSession(uri: String, bytes: Long, hash: String, expectedCode: Long, version: String): String {
    val file = verifiedFile(uri, bytes, hash, expectedCode, version)
    val installer = context.packageManager.packageInstaller
    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
    val sessionId = createInstallSession(installer, params)
    // Registered before the commit, so a result that arrives at once is not lost.
    val result = InstallSessionResults.register(sessionId)
    // If writing or committing throws, the deferred is removed so nothing waits in the map for a
    // result that will never come, and the original error is rethrown.
    try {
      installWithSession(installer, sessionId, file, bytes, hash)
    } catch (error: Exception) {
      InstallSessionResults.remove(sessionId)
      throw error
    }
    // This code sets no timeout; the call stays suspended until a result is delivered for this
    // session id.
    val status = awaitSessionResult(result)
    // A rejection carries the installer's status message, for example INSTALL_FAILED_INVALID_APK,
    // or "Install failed" when there is none.
    return when (val outcome = outcome(status)) {
      is SessionOutcome.Resolved -> outcome.value
      is SessionOutcome.Rejected -> throw CodedException(outcome.code, status.message ?: "Install failed", null)
    }
  }

  /**
   * Only the folder's entries are deleted; the folder itself stays. listFiles returns null when
   * the folder is missing, which makes this a no-op.
   */
  fun cleanPendingUpdates() {
    updateDirectory().listFiles()?.forEach { it.deleteRecursively() }
  }

  /**
   * Every status other than success and pending user action becomes ERR_INSTALL_FAILED.
   */
  private fun outcome(result: SessionResult): SessionOutcome = when (result.status) {
    PackageInstaller.STATUS_SUCCESS -> SessionOutcome.Resolved("success")
    // The receiver has started the confirmation; the user finishes the install there.
    PackageInstaller.STATUS_PENDING_USER_ACTION -> SessionOutcome.Resolved("pendingUserAction")
    else -> SessionOutcome.Rejected("ERR_INSTALL_FAILED")
  }

  /**
   * One digest instance is reused, since digest() resets it after each call. Each signer becomes
   * 64 lowercase hex characters. A missing signingInfo gives an empty certificate set, and a
   * missing versionName gives an empty version string.
   */
  private fun identity(info: PackageInfo): ApkIdentity {
    val digest = MessageDigest.getInstance("SHA-256")
    val signers = info.signingInfo?.apkContentsSigners.orEmpty()
    return ApkIdentity(
      packageName = info.packageName,
      code = info.longVersionCode,
      version = info.versionName.orEmpty(),
      certificates = signers.map { signer -> digest.digest(signer.toByteArray()).joinToString("") { "%02x".format(it) } }.toSet(),
    )
  }

  /**
   * An entry such as lib/arm64-v8a/libx.so splits into three parts and yields arm64-v8a. lib/x.so
   * has only two parts and is skipped, so an APK with no native libraries gives an empty set.
   */
  private fun archiveAbis(file: File): Set<String> = ZipFile(file).use { zip ->
    zip.entries().asSequence()
      .map { it.name.split('/') }
      .filter { it.size > 2 && it[0] == "lib" }
      .map { it[1] }
      .toSet()
  }
}
