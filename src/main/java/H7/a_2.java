/*
 * Callback for a possibly-null Throwable. It acts on its owner only when the Throwable is
 * non-null, and the constructor picks one of two actions. It always returns B_2.a.
 */
package H7;

import F8.k_2;

import Z9.D_2;

import app.util.coroutine.B_2;

public final class a_2 implements k_2 {
    public final int s;
    public final d_2 P;

    public a_2(d_2 owner) {
        s = 0;
        P = owner;
    }

    public a_2(d_2 owner, V7.b_2 extra) {
        s = 1;
        P = owner;
    }

    @Override
    public final Object invoke(Object o) {
        int s = this.s;
        Throwable e = (Throwable) o;
        // Mode 0 comes from the one-argument constructor. Mode 1 and any other value take the
        // default branch.
        switch (s) {
            case 0:
                if (e != null) {
                    D_2.h(P.s, null);
                }
                return B_2.a;
            default:
                if (e != null) {
                    P.X.L(W7.b_2.e);
                }
                return B_2.a;
        }
    }
}
