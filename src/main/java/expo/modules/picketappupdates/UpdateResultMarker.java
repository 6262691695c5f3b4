/*
 * Empty abstract class with no fields, methods or behavior.
 */
package expo.modules.picketappupdates;

public abstract class UpdateResultMarker {}
