/*
 * Holds string resource identifiers as mutable static int fields, all with the prefix 0x7f13 and
 * each named after its own value, so the name alone gives the number a lookup needs.
 */
package app.res;

/** String resource identifiers. */
public abstract class Strings
{

    /**
     * The first six fields, 0x014b to 0x0173, hold the highest values. The list then restarts at
     * 0x0028 and rises to 0x014a, so 0x014a and 0x014b are adjacent values that sit at opposite
     * ends of the source.
     */
    public static int strings_7f13014b = 0x7f13014b;
    public static int strings_7f13014c = 0x7f13014c;
    public static int strings_7f13014d = 0x7f13014d;
    public static int strings_7f13014e = 0x7f13014e;
    public static int strings_7f13015d = 0x7f13015d;
    public static int strings_7f130173 = 0x7f130173;
    /**
     * Reordering these fields changes nothing, but each value must stay equal to the hex in its
     * field's name.
     */
    public static int strings_7f130028 = 0x7f130028;
    public static int strings_7f130029 = 0x7f130029;
    public static int strings_7f13002a = 0x7f13002a;
    public static int strings_7f130058 = 0x7f130058;
    public static int strings_7f130059 = 0x7f130059;
    public static int strings_7f13005a = 0x7f13005a;
    public static int strings_7f13005b = 0x7f13005b;
    public static int strings_7f130079 = 0x7f130079;
    public static int strings_7f13007d = 0x7f13007d;
    public static int strings_7f1300a4 = 0x7f1300a4;
    public static int strings_7f1300a6 = 0x7f1300a6;
    public static int strings_7f130117 = 0x7f130117;
    public static int strings_7f130122 = 0x7f130122;
    public static int strings_7f130123 = 0x7f130123;
    public static int strings_7f130124 = 0x7f130124;
    public static int strings_7f130125 = 0x7f130125;
    public static int strings_7f130126 = 0x7f130126;
    public static int strings_7f130127 = 0x7f130127;
    public static int strings_7f130132 = 0x7f130132;
    public static int strings_7f130133 = 0x7f130133;
    public static int strings_7f130138 = 0x7f130138;
    public static int strings_7f130139 = 0x7f130139;
    public static int strings_7f130141 = 0x7f130141;
    public static int strings_7f130148 = 0x7f130148;
    public static int strings_7f130149 = 0x7f130149;
    public static int strings_7f13014a = 0x7f13014a;

}
