package io.github.tortetro.openiap.core;

/**
 * Auto-generated build configuration.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.github.tortetro.openiap.core";
  public static final String BUILD_TYPE = "release";
  public static final String CLIENT_PROTOCOL_VERSION = "1.0.1";
  public static final String OPENIAP_CORE_VERSION = "4.0.1";
}
