/*
 * What identifies an app package for an update check: its name, version code and name, and the
 * SHA-256 digests of its signing certificates.
 */
package expo.modules.picketappupdates

internal data class ApkIdentity(
  val packageName: String,
  val code: Long,
  val version: String,
  val certificates: Set<String>,
)
