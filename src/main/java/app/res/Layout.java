/*
 * Holds layout identifiers as mutable static int fields, all with the prefix 0x7f0d and each named
 * after its own hex value.
 */
package app.res;

/** Layout resource identifiers. */
public abstract class Layout
{

    /**
     * Fields are declared in rising order of value, from 0x0023 to 0x0062. Gaps such as 0x0025
     * through 0x002e belong to no field here.
     */
    public static int layout_7f0d0023 = 0x7f0d0023;
    public static int layout_7f0d0024 = 0x7f0d0024;
    public static int layout_7f0d002f = 0x7f0d002f;
    public static int layout_7f0d0030 = 0x7f0d0030;
    public static int layout_7f0d0031 = 0x7f0d0031;
    public static int layout_7f0d003b = 0x7f0d003b;
    public static int layout_7f0d003c = 0x7f0d003c;
    public static int layout_7f0d0043 = 0x7f0d0043;
    public static int layout_7f0d0044 = 0x7f0d0044;
    public static int layout_7f0d0045 = 0x7f0d0045;
    public static int layout_7f0d0047 = 0x7f0d0047;
    public static int layout_7f0d0048 = 0x7f0d0048;
    public static int layout_7f0d0049 = 0x7f0d0049;
    public static int layout_7f0d0052 = 0x7f0d0052;
    public static int layout_7f0d0053 = 0x7f0d0053;
    public static int layout_7f0d0054 = 0x7f0d0054;
    public static int layout_7f0d0056 = 0x7f0d0056;
    public static int layout_7f0d0058 = 0x7f0d0058;
    public static int layout_7f0d005b = 0x7f0d005b;
    public static int layout_7f0d005c = 0x7f0d005c;
    public static int layout_7f0d0061 = 0x7f0d0061;
    public static int layout_7f0d0062 = 0x7f0d0062;

}
