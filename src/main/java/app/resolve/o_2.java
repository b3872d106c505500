/*
 * Singleton q_2 whose e, f and g all return the same shared set, w_2.s, so every caller sees one
 * instance.
 */
package app.resolve;

import java.util.Set;

import app.collections.w_2;

public final class o_2 extends q_2 {
    public static final o_2 b = new o_2();

    @Override
    public final Set e() {
        return w_2.s;
    }

    @Override
    public final Set f() {
        return w_2.s;
    }

    @Override
    public final Set g() {
        return w_2.s;
    }
}
