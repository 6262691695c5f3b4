/*
 * Empty abstract class; holds no members and serves as a type.
 */
package expo.modules.picketappupdates;

public abstract class UpdateErrorMarker {}
