/*
 * Implements ModulesProvider by reporting no modules and no services.
 */
package app.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import expo.modules.kotlin.ModulesProvider;

public class EmptyModulesProvider implements ModulesProvider {

  @Override
  public Map getModulesMap() {
    // Shared immutable map, so callers that try to add entries get UnsupportedOperationException.
    return Collections.EMPTY_MAP;
  }

  @Override
  public List getServices() {
    // Unlike the map, each call returns a new list that callers may modify.
    return new ArrayList<>();
  }
}
