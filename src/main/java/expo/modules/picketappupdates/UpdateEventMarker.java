/*
 * Empty abstract class; it declares nothing beyond its own type.
 */
package expo.modules.picketappupdates;

public abstract class UpdateEventMarker {}
