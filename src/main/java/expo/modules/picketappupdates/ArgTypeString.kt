/*
 * Supplies the KType for String as a reusable function object.
 */
package expo.modules.picketappupdates

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object ArgTypeString : () -> KType {
  override operator fun invoke() = typeOf<String>()
}
