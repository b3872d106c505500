/*
 * Singleton s whose e() reads e_2.b, which initializes e_2, then returns x_2.s.
 */
package w8;

import C7.x_2;

import java.util.Set;

public final class d_2 implements Q7.a_2 {
    public static final d_2 s = new d_2();

    @Override
    public final Object e() {
        Set entries = e_2.b;
        return x_2.s;
    }
}
