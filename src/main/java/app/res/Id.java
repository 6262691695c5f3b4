/*
 * Holds integer identifiers for views as static int fields, each named after its own hex value.
 * All values begin with 0x7f0a, a prefix no other class in this package uses, so a view id never
 * equals an attribute, layout or string number listed here. The class is abstract and declares no
 * instance members, so code reads its fields statically and cannot create an instance directly.
 */
package app.res;

/** View id resource identifiers. */
public abstract class Id
{

    /**
     * The run from 0x0169 to 0x0187 comes first and the lower entries follow later. Source order
     * has no effect on the values, since each field is set from its own literal.
     */
    public static int id_7f0a0169 = 0x7f0a0169;
    public static int id_7f0a016a = 0x7f0a016a;
    public static int id_7f0a016b = 0x7f0a016b;
    public static int id_7f0a016e = 0x7f0a016e;
    public static int id_7f0a0175 = 0x7f0a0175;
    public static int id_7f0a0177 = 0x7f0a0177;
    public static int id_7f0a017b = 0x7f0a017b;
    public static int id_7f0a017e = 0x7f0a017e;
    public static int id_7f0a017f = 0x7f0a017f;
    public static int id_7f0a0180 = 0x7f0a0180;
    public static int id_7f0a0181 = 0x7f0a0181;
    public static int id_7f0a0182 = 0x7f0a0182;
    public static int id_7f0a0183 = 0x7f0a0183;
    public static int id_7f0a0184 = 0x7f0a0184;
    public static int id_7f0a0185 = 0x7f0a0185;
    public static int id_7f0a0187 = 0x7f0a0187;
    /**
     * Gaps in the low bits, such as the jump from 0x0187 to 0x01f1, are numbers with no field in
     * this class. An id therefore cannot be found by adding an offset to a neighbouring one.
     */
    public static int id_7f0a01f1 = 0x7f0a01f1;
    public static int id_7f0a01fc = 0x7f0a01fc;
    public static int id_7f0a01fd = 0x7f0a01fd;
    public static int id_7f0a0232 = 0x7f0a0232;
    public static int id_7f0a0233 = 0x7f0a0233;
    public static int id_7f0a0235 = 0x7f0a0235;
    public static int id_7f0a0236 = 0x7f0a0236;
    public static int id_7f0a0237 = 0x7f0a0237;
    public static int id_7f0a0238 = 0x7f0a0238;
    public static int id_7f0a0239 = 0x7f0a0239;
    public static int id_7f0a008d = 0x7f0a008d;
    public static int id_7f0a023a = 0x7f0a023a;
    public static int id_7f0a0098 = 0x7f0a0098;
    public static int id_7f0a0244 = 0x7f0a0244;
    public static int id_7f0a009a = 0x7f0a009a;
    public static int id_7f0a0252 = 0x7f0a0252;
    public static int id_7f0a00a5 = 0x7f0a00a5;
    public static int id_7f0a025a = 0x7f0a025a;
    public static int id_7f0a00a8 = 0x7f0a00a8;
    public static int id_7f0a00ad = 0x7f0a00ad;
    public static int id_7f0a00bf = 0x7f0a00bf;
    public static int id_7f0a00c1 = 0x7f0a00c1;
    public static int id_7f0a00c2 = 0x7f0a00c2;
    public static int id_7f0a0104 = 0x7f0a0104;
    public static int id_7f0a0127 = 0x7f0a0127;
    public static int id_7f0a0149 = 0x7f0a0149;
    public static int id_7f0a014a = 0x7f0a014a;
    public static int id_7f0a014b = 0x7f0a014b;
    public static int id_7f0a014e = 0x7f0a014e;
    public static int id_7f0a0150 = 0x7f0a0150;
    public static int id_7f0a0151 = 0x7f0a0151;
    public static int id_7f0a0153 = 0x7f0a0153;
    public static int id_7f0a015a = 0x7f0a015a;
    public static int id_7f0a0160 = 0x7f0a0160;
    public static int id_7f0a0162 = 0x7f0a0162;
    public static int id_7f0a0163 = 0x7f0a0163;
    public static int id_7f0a0164 = 0x7f0a0164;
    public static int id_7f0a0165 = 0x7f0a0165;
    public static int id_7f0a0167 = 0x7f0a0167;
    /**
     * Taken together, the values span 0x008d to 0x025a. This last field, 0x0168, sorts just below
     * the first one declared, 0x0169.
     */
    public static int id_7f0a0168 = 0x7f0a0168;

}
