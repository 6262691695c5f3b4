/*
 * Subclasses FileProvider with no changes, giving the module its own provider class.
 */
package expo.modules.picketappupdates

import androidx.core.content.FileProvider

class PicketUpdateFileProvider : FileProvider()
