/*
 * Runs the module's cleanPendingUpdates on the main dispatcher and suspends until it returns.
 */
package expo.modules.picketappupdates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cleanPendingUpdatesOnMain(module: PicketAppUpdatesModule): Unit = withContext(Dispatchers.Main) { module.cleanPendingUpdates() }
