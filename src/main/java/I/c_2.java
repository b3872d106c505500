/*
 * Implements Y_2 by forwarding a, b and c to the wrapped s_2. d always returns 0.
 */
package I;

import B.Y_2;

import D.J0_2;
import D.s_2;

public final class c_2 implements Y_2 {
    public final s_2 a;

    public c_2(s_2 a) {
        this.a = a;
    }

    @Override
    public final void a(F.m_2 target) {
        a.a(target);
    }

    @Override
    public final J0_2 b() {
        return a.b();
    }

    @Override
    public final long c() {
        return a.c();
    }

    @Override
    public final int d() {
        return 0;
    }
}
