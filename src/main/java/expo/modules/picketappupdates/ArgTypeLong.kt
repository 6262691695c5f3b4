/*
 * Supplies the KType for Long as a reusable function object.
 */
package expo.modules.picketappupdates

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object ArgTypeLong : () -> KType {
  override operator fun invoke() = typeOf<Long>()
}
