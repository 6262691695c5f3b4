/*
 * Suspends until the receiver completes the deferred with the session's result.
 */
package expo.modules.picketappupdates

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitSessionResult(result: CompletableDeferred<SessionResult>): SessionResult = result.await()
