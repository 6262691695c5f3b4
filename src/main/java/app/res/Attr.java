/*
 * Holds integer identifiers for attribute resources as static int fields, one per attribute, which
 * other code reads by name when it needs the number. Every value has 0x7f in its top byte and 0x04
 * in the next, so within this class only the low 16 bits tell two attributes apart. The second
 * byte also keeps these values apart from the sibling classes, each of which uses a different one.
 * Each field's name ends in the hex form of its own value, so a number seen at runtime can be
 * matched to its field by name.
 */
package app.res;

/** Attribute resource identifiers. */
public abstract class Attr
{

    /**
     * The fields are static but not final, so they are not compile-time constants. Callers read
     * the current value at runtime instead of having it copied into their own code, any value can
     * be reassigned, and none of them can serve as a case label in a switch.
     */
    public static int attr_7f040129 = 0x7f040129;
    public static int attr_7f0403cf = 0x7f0403cf;
    public static int attr_7f04012a = 0x7f04012a;
    public static int attr_7f0403d1 = 0x7f0403d1;
    public static int attr_7f04012b = 0x7f04012b;
    public static int attr_7f0403d2 = 0x7f0403d2;
    public static int attr_7f04012c = 0x7f04012c;
    public static int attr_7f0403d5 = 0x7f0403d5;
    public static int attr_7f04012d = 0x7f04012d;
    public static int attr_7f0403e5 = 0x7f0403e5;
    public static int attr_7f04012e = 0x7f04012e;
    public static int attr_7f0403f6 = 0x7f0403f6;
    public static int attr_7f040130 = 0x7f040130;
    public static int attr_7f040475 = 0x7f040475;
    public static int attr_7f040132 = 0x7f040132;
    public static int attr_7f040480 = 0x7f040480;
    public static int attr_7f040133 = 0x7f040133;
    public static int attr_7f0404a3 = 0x7f0404a3;
    public static int attr_7f040134 = 0x7f040134;
    public static int attr_7f0404c6 = 0x7f0404c6;
    public static int attr_7f040136 = 0x7f040136;
    public static int attr_7f0404c7 = 0x7f0404c7;
    public static int attr_7f040138 = 0x7f040138;
    public static int attr_7f0404c9 = 0x7f0404c9;
    public static int attr_7f040139 = 0x7f040139;
    public static int attr_7f0404ca = 0x7f0404ca;
    public static int attr_7f04013a = 0x7f04013a;
    public static int attr_7f0404cb = 0x7f0404cb;
    public static int attr_7f04013b = 0x7f04013b;
    public static int attr_7f0404cc = 0x7f0404cc;
    public static int attr_7f04013d = 0x7f04013d;
    public static int attr_7f040531 = 0x7f040531;
    public static int attr_7f04013e = 0x7f04013e;
    public static int attr_7f040553 = 0x7f040553;
    public static int attr_7f04013f = 0x7f04013f;
    public static int attr_7f0405d6 = 0x7f0405d6;
    /**
     * Entries 0x140 through 0x146 form one unbroken block here. Elsewhere the source pairs low and
     * high entries, but that order carries no meaning, because each field is set from its own
     * literal and no initialiser depends on another.
     */
    public static int attr_7f040140 = 0x7f040140;
    public static int attr_7f040141 = 0x7f040141;
    public static int attr_7f040142 = 0x7f040142;
    public static int attr_7f040143 = 0x7f040143;
    public static int attr_7f040144 = 0x7f040144;
    public static int attr_7f040145 = 0x7f040145;
    public static int attr_7f040146 = 0x7f040146;
    public static int attr_7f040148 = 0x7f040148;
    /**
     * From here on the low values, 0x03e through 0x109, are interleaved with the 0x14x entries and
     * the entries above 0x180. No two fields in the class share a value, so adding or renaming a
     * field must keep that one-to-one match between name and number.
     */
    public static int attr_7f04003e = 0x7f04003e;
    public static int attr_7f040149 = 0x7f040149;
    public static int attr_7f040066 = 0x7f040066;
    public static int attr_7f04014a = 0x7f04014a;
    public static int attr_7f04008a = 0x7f04008a;
    public static int attr_7f04014b = 0x7f04014b;
    public static int attr_7f04008b = 0x7f04008b;
    public static int attr_7f040181 = 0x7f040181;
    public static int attr_7f04008c = 0x7f04008c;
    public static int attr_7f0401f8 = 0x7f0401f8;
    public static int attr_7f04008d = 0x7f04008d;
    public static int attr_7f0401f9 = 0x7f0401f9;
    public static int attr_7f0400e3 = 0x7f0400e3;
    public static int attr_7f0401fa = 0x7f0401fa;
    public static int attr_7f040106 = 0x7f040106;
    public static int attr_7f0401ff = 0x7f0401ff;
    public static int attr_7f040107 = 0x7f040107;
    public static int attr_7f0402ce = 0x7f0402ce;
    public static int attr_7f040108 = 0x7f040108;
    public static int attr_7f0402cf = 0x7f0402cf;
    public static int attr_7f040109 = 0x7f040109;
    public static int attr_7f0402df = 0x7f0402df;
    public static int attr_7f040116 = 0x7f040116;
    public static int attr_7f04036f = 0x7f04036f;
    public static int attr_7f040117 = 0x7f040117;
    public static int attr_7f040370 = 0x7f040370;
    public static int attr_7f04011b = 0x7f04011b;
    public static int attr_7f04037e = 0x7f04037e;
    public static int attr_7f04011c = 0x7f04011c;
    public static int attr_7f040386 = 0x7f040386;
    public static int attr_7f04011d = 0x7f04011d;
    public static int attr_7f040389 = 0x7f040389;
    public static int attr_7f04011e = 0x7f04011e;
    public static int attr_7f040393 = 0x7f040393;
    public static int attr_7f04011f = 0x7f04011f;
    public static int attr_7f04039a = 0x7f04039a;
    public static int attr_7f040120 = 0x7f040120;
    public static int attr_7f0403b1 = 0x7f0403b1;
    public static int attr_7f040122 = 0x7f040122;
    public static int attr_7f0403bf = 0x7f0403bf;
    public static int attr_7f040123 = 0x7f040123;
    public static int attr_7f0403c3 = 0x7f0403c3;
    public static int attr_7f040124 = 0x7f040124;
    public static int attr_7f0403c5 = 0x7f0403c5;
    public static int attr_7f040125 = 0x7f040125;
    public static int attr_7f0403c7 = 0x7f0403c7;
    public static int attr_7f040126 = 0x7f040126;
    public static int attr_7f0403c8 = 0x7f0403c8;
    public static int attr_7f040127 = 0x7f040127;
    public static int attr_7f0403c9 = 0x7f0403c9;
    public static int attr_7f040128 = 0x7f040128;
    /**
     * Entry 0x3ce is declared last but is not the largest; 0x5d6, on attr_7f0405d6, is the highest
     * value in the class.
     */
    public static int attr_7f0403ce = 0x7f0403ce;

}
