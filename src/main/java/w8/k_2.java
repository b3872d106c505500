/*
 * Base type for j. It holds eight shared j instances, one for each L8.c_2 constant from BOOLEAN
 * through DOUBLE, and delegates toString to f_2.h.
 */
package w8;

public abstract class k_2 {

    /**
     * These instances are created during k_2's own static initialization, even though j extends
     * k_2.
     */
    public static final j a = new j(L8.c_2.BOOLEAN);
    public static final j b = new j(L8.c_2.CHAR);
    public static final j c = new j(L8.c_2.BYTE);
    public static final j d = new j(L8.c_2.SHORT);
    public static final j e = new j(L8.c_2.INT);
    public static final j f = new j(L8.c_2.FLOAT);
    public static final j g = new j(L8.c_2.LONG);
    public static final j h = new j(L8.c_2.DOUBLE);

    @Override
    public final String toString() {
        return f_2.h(this);
    }
}
