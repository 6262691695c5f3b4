/*
 * Holds style identifiers as mutable static int fields under the prefix 0x7f14, each named after
 * its own value.
 */
package app.res;

/** Style resource identifiers. */
public abstract class Styles
{

    /**
     * Declaration starts with the block from 0x04a7 to 0x04f3, which holds the largest values, and
     * then restarts at 0x014e. All the values are distinct, so each name maps to exactly one
     * number.
     */
    public static int styles_7f1404a7 = 0x7f1404a7;
    public static int styles_7f1404a8 = 0x7f1404a8;
    public static int styles_7f1404ab = 0x7f1404ab;
    public static int styles_7f1404af = 0x7f1404af;
    public static int styles_7f1404b0 = 0x7f1404b0;
    public static int styles_7f1404c8 = 0x7f1404c8;
    public static int styles_7f1404eb = 0x7f1404eb;
    public static int styles_7f1404f3 = 0x7f1404f3;
    public static int styles_7f14014e = 0x7f14014e;
    public static int styles_7f14019e = 0x7f14019e;
    public static int styles_7f140203 = 0x7f140203;
    public static int styles_7f14024a = 0x7f14024a;
    public static int styles_7f140250 = 0x7f140250;
    public static int styles_7f140283 = 0x7f140283;
    public static int styles_7f14028a = 0x7f14028a;
    public static int styles_7f140290 = 0x7f140290;
    public static int styles_7f140298 = 0x7f140298;
    public static int styles_7f14029a = 0x7f14029a;
    public static int styles_7f14029e = 0x7f14029e;
    public static int styles_7f1402a0 = 0x7f1402a0;
    public static int styles_7f1402a6 = 0x7f1402a6;
    /**
     * After 0x02a6 the values jump to 0x03a7, and numbers in that gap belong to no field in this
     * class.
     */
    public static int styles_7f1403a7 = 0x7f1403a7;
    public static int styles_7f1403a8 = 0x7f1403a8;
    public static int styles_7f1403a9 = 0x7f1403a9;
    public static int styles_7f1403aa = 0x7f1403aa;
    public static int styles_7f1403b0 = 0x7f1403b0;
    public static int styles_7f1403b1 = 0x7f1403b1;
    public static int styles_7f1403c2 = 0x7f1403c2;
    public static int styles_7f140423 = 0x7f140423;
    public static int styles_7f140458 = 0x7f140458;
    public static int styles_7f140486 = 0x7f140486;
    public static int styles_7f140487 = 0x7f140487;
    public static int styles_7f14048f = 0x7f14048f;
    /**
     * The last field, 0x049d, is still below the first block, which begins at 0x04a7.
     */
    public static int styles_7f14049d = 0x7f14049d;

}
