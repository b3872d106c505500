/*
 * Runs once at class load: it checks a one-entry factory map for a duplicate class key, passes
 * c_2.b to n_2.g, and passes an h_2 built from S_2.class to n_2.e with true, but only when
 * E4.a_2.b.get() returns false.
 */
package F4;

import A4.n_2;

import B4.f_2;
import B4.h_2;

import M4.E0_2;
import M4.S_2;

import O2.d_2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class a_2 {
    public static final int a = 0;

    static {
        f_2[] factories = {new f_2(A4.c_2.class, 9)};
        HashMap map = new HashMap();
        Class cls = factories[0].a;
        if (map.containsKey(cls)) {
            throw new IllegalArgumentException(d_2.p(cls, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
        map.put(cls, factories[0]);
        Class cls2 = factories[0].a;
        Collections.unmodifiableMap(map);
        int configNameFieldNumber = E0_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            n_2.g(c_2.b);
            if (!E4.a_2.b.get()) {
                n_2.e(new h_2(S_2.class, new f_2[]{new f_2(A4.c_2.class, 9)}, 8), true);
            }
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException here makes class loading fail, and any later use of a_2
            // then gets NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }
}
