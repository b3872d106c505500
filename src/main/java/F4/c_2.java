/*
 * Answers A4.c_2.class from both a() and b(), and c() wraps the given keyset in a new b_2; b_2
 * logs its failed prefix matches to logger a.
 */
package F4;

import A4.m_2;

import java.util.logging.Logger;

import app.state.k_2;

public final class c_2 implements m_2 {
    public static final Logger a = Logger.getLogger(c_2.class.getName());
    public static final c_2 b = new c_2();

    @Override // A4.m_2
    public final Class a() {
        return A4.c_2.class;
    }

    @Override // A4.m_2
    public final Class b() {
        return A4.c_2.class;
    }

    @Override // A4.m_2
    public final Object c(k_2 keyset) {
        return new b_2(keyset);
    }
}
