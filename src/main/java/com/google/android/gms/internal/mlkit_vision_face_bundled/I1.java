/*
 * Exposes one shared instance, a. Loading the class first passes Z0.J.n(w_2.class, new s_2(1)) to
 * i.i_2.w.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class I1 implements S4.d_2 {
    public static final I1 a = new I1();

    static {
        i.i_2.w(Z0.J.n(w_2.class, new s_2(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            S4.e_2 encoderContext = (S4.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
