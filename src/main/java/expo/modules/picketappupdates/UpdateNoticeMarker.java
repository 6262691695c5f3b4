/*
 * Empty abstract class with no members; it only names a type.
 */
package expo.modules.picketappupdates;

public abstract class UpdateNoticeMarker {}
