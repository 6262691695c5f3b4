package io.github.tortetro.openiap.core;

/**
 * Empty resource class for this library package.
 */
public final class R {
  private R() {}
}
