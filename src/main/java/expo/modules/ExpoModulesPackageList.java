/*
 * The app's Expo modules, as Expo's autolinking generates this provider into an app.
 */
package expo.modules;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import expo.modules.kotlin.modules.Module;
import expo.modules.picketappupdates.PicketAppUpdatesModule;
import expo.modules.picketbackupcrypto.PicketBackupCryptoModule;
import expo.modules.picketreceiptocr.PicketReceiptOcrModule;
import expo.modules.kotlin.ModulesProvider;

/**
 * Gives the Expo host the app's three module classes and no services.
 */
public class ExpoModulesPackageList implements ModulesProvider {
  @Override
  public Map<Class<? extends Module>, String> getModulesMap() {
    // A LinkedHashMap keeps insertion order, so the modules come back in the order they are put
    // here; each class maps to a null value.
    Map<Class<? extends Module>, String> modules = new LinkedHashMap<>();
    modules.put(PicketAppUpdatesModule.class, null);
    modules.put(PicketBackupCryptoModule.class, null);
    modules.put(PicketReceiptOcrModule.class, null);
    return modules;
  }

  @Override
  public List<Class<?>> getServices() {
    // No services are provided, so the host gets an immutable empty list.
    return Collections.emptyList();
  }
}
