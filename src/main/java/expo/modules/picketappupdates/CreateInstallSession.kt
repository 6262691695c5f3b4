/*
 * Abandons every session this app already owns, ignoring failures, then creates a new session from
 * params and returns its id.
 */
package expo.modules.picketappupdates

import android.content.pm.PackageInstaller

import expo.modules.kotlin.exception.CodedException

internal suspend fun createInstallSession(
  installer: PackageInstaller,
  params: PackageInstaller.SessionParams,
): Int {
  for (session in installer.mySessions) {
    try {
      installer.abandonSession(session.sessionId)
    } catch (error: Exception) {
      // Leftover sessions are abandoned on a best-effort basis.
    }
  }
  return try {
    installer.createSession(params)
  } catch (error: Exception) {
    // Creation failures become ERR_INSTALL_SESSION, with a fallback message when the exception has
    // none.
    throw CodedException("ERR_INSTALL_SESSION", error.message ?: "Unable to create install session", error)
  }
}
