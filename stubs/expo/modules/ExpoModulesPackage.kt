/*
 * Stand-in for Expo's ExpoModulesPackage: the React Native package that carries the app's Expo
 * modules, found as Expo finds them, in the ModulesProvider that autolinking generates.
 */
package expo.modules

import com.facebook.react.ReactPackage
import expo.modules.kotlin.ModulesProvider

class ExpoModulesPackage : ReactPackage {
  val modulesProvider: ModulesProvider
    get() = Class.forName("expo.modules.ExpoModulesPackageList")
      .getDeclaredConstructor()
      .newInstance() as ModulesProvider
}
