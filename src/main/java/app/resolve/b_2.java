/*
 * Singleton whose a() returns f_2.k with the bits of f_2.j and f_2.i cleared.
 */
package app.resolve;

public final class b_2 extends d_2 {
    public static final b_2 a = new b_2();
    public static final int b;

    static {
        b = ~(f_2.j | f_2.i) & f_2.k;
    }

    @Override
    public final int a() {
        return b;
    }
}
