/*
 * Stand-in for React Native's ReactHost: the running React Native instance, started when the
 * first activity is created and destroyed when the app goes away.
 */
package com.facebook.react;

public interface ReactHost {
  void start();

  void destroy();
}
