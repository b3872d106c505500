/*
 * Supplier that passes the keys of one of P's two maps to F_2.e, together with an iterable from Q.
 * Tag 0 pairs a with o(), and any other tag pairs b with p().
 */
package H9;

import app.collections.F_2;

public final class o_2 implements F8.a_2 {
    public final int s;
    public final p_2 P;
    public final q_2 Q;

    public o_2(p_2 left, q_2 right, int i) {
        s = i;
        P = left;
        Q = right;
    }

    @Override
    public final Object e() {
        switch (s) {
            case 0:
                return F_2.e(P.a.keySet(), (Iterable) Q.o());
            default:
                return F_2.e(P.b.keySet(), (Iterable) Q.p());
        }
    }
}
