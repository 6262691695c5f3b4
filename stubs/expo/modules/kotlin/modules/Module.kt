/*
 * Stand-in for Expo's Module: a native module with the app context the host gives it and the
 * definition it describes itself with.
 */
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinition
}
