/*
 * Holds a single mipmap identifier, 0x7f110000, whose low 16 bits are all zero.
 */
package app.res;

/** Mipmap resource identifiers. */
public abstract class Mipmap
{

    public static int mipmap_7f110000 = 0x7f110000;

}
