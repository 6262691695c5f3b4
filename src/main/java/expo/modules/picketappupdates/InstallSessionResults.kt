/*
 * Pending install sessions by id: installWithSession registers one before it commits, and
 * PicketInstallResultReceiver delivers the installer's result to it.
 */
package expo.modules.picketappupdates

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

internal object InstallSessionResults {
  private val pending = ConcurrentHashMap<Int, CompletableDeferred<SessionResult>>()

  fun register(sessionId: Int): CompletableDeferred<SessionResult> =
    CompletableDeferred<SessionResult>().also { pending[sessionId] = it }

  fun remove(sessionId: Int) {
    pending.remove(sessionId)
  }

  fun deliver(sessionId: Int, result: SessionResult) {
    // A result for a session nobody waits for is dropped.
    pending.remove(sessionId)?.complete(result)
  }
}
