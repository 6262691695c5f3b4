/*
 * Lists ten drawable identifiers, all with the prefix 0x7f08 and declared in rising order from
 * 0x00bc to 0x011d; like the other classes here, they are mutable static fields, not constants.
 */
package app.res;

/** Drawable resource identifiers. */
public abstract class Drawable
{

    public static int drawable_7f0800bc = 0x7f0800bc;
    public static int drawable_7f0800ef = 0x7f0800ef;
    public static int drawable_7f0800f1 = 0x7f0800f1;
    public static int drawable_7f0800f9 = 0x7f0800f9;
    public static int drawable_7f0800fa = 0x7f0800fa;
    public static int drawable_7f0800fb = 0x7f0800fb;
    public static int drawable_7f080104 = 0x7f080104;
    public static int drawable_7f080107 = 0x7f080107;
    public static int drawable_7f08010d = 0x7f08010d;
    public static int drawable_7f08011d = 0x7f08011d;

}
