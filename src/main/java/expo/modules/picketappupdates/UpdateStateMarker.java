/*
 * Empty abstract class without members or behavior; purely a type.
 */
package expo.modules.picketappupdates;

public abstract class UpdateStateMarker {}
