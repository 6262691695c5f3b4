/*
 * Stand-in for Expo's ModulesProvider: the app's list of Expo module classes and services, as
 * autolinking generates it.
 */
package expo.modules.kotlin;

import java.util.List;
import java.util.Map;

import expo.modules.kotlin.modules.Module;

public interface ModulesProvider {
  Map<Class<? extends Module>, String> getModulesMap();

  List<Class<?>> getServices();
}
