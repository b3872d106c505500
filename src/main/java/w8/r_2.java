/*
 * Immutable record of ten options. Its constructor lets a bitmask override individual arguments,
 * and k is a shared default.
 */
package w8;

public final class r_2 {
    /**
     * The inner value uses mask 1023, which sets all ten bits: a, b and g are true and everything
     * else is false or null. The outer mask 988 leaves only bits 1, 2 and 0x20 clear. So a and b
     * stay false, f is the inner value, g is true, and h and i copy f.
     */
    public static final r_2 k = new r_2(
            false, false, false, false, false,
            new r_2(true, true, false, false, false, null, false, null, null, false, 1023),
            false, null, null, false, 988
    );

    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final r_2 f;
    public final boolean g;
    public final r_2 h;
    public final r_2 i;
    public final boolean j;

    public r_2(boolean a, boolean b,
                                       boolean c, boolean d, boolean e,
                                       r_2 f,
                                       boolean g,
                                       r_2 h,
                                       r_2 i,
                                       boolean j,
                                       int mask) {
        // Bits 1, 2 and 0x40 force true; bits 4, 8, 0x10 and 0x200 force false; bit 0x20 forces f
        // to null. Any clear bit keeps the argument.
        this.a = (mask & 1) != 0 || a;
        this.b = (mask & 2) != 0 || b;
        this.c = ((mask & 4) != 0) ? false : c;
        this.d = ((mask & 8) != 0) ? false : d;
        this.e = ((mask & 0x10) != 0) ? false : e;
        this.f = ((mask & 0x20) != 0) ? null : f;
        this.g = (mask & 0x40) != 0 || g;
        // h and i copy the already resolved this.f, so f must be assigned before them.
        this.h = ((mask & 0x80) != 0) ? this.f : h;
        this.i = ((mask & 0x100) != 0) ? this.f : i;
        this.j = ((mask & 0x200) != 0) ? false : j;
    }
}
