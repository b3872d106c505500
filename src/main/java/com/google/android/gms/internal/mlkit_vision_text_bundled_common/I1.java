/*
 * Holds one shared default instance, passed to B5_2.d when the class loads. i(method, arg) answers
 * by number: 1 returns zbi, 3 an a6_2 built on the default, 4 a new instance, 5 a d1_2 on the
 * default, and 6 the default itself.
 */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class I1 extends B5_2 {
    private static final I1 zbb = new I1();
    private int zbd;
    private float zbh;
    private byte zbi = (byte) 2;
    private String zbe = "";
    private String zbf = "";
    private H5_2 zbg = Z5_2.O;

    static {
        B5_2.d(I1.class, zbb);
    }

    @Override
    public final Object i(int method, B5_2 arg) {
        switch (method - 1) {
            case 0:
                return zbi;
            case 2:
                return new a6_2(zbb, "", new Object[]{"", "", "", "", O4_2.class, ""});
            case 3:
                return new I1();
            case 4:
                return new d1_2(zbb);
            case 5:
                return zbb;
            default:
                // Any other number, including 2, sets zbi to 0 when arg is null or to 1 otherwise,
                // and returns null.
                this.zbi = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
