/*
 * Stand-in for React Native's ReleaseLevel: the feature-flag level the app runs at.
 */
package com.facebook.react.common;

public enum ReleaseLevel {
  STABLE
}
