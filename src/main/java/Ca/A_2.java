/*
 * Holds a kind, a length and a source. T returns the source and b returns the length. Closing the
 * object passes T's result to Da.b_2.d.
 */
package Ca;

import java.io.Closeable;

public final class A_2 implements Closeable {
    public final int s;
    public final long P;
    public final Qa.k_2 Q;

    public A_2(Object type, long length, Qa.k_2 source, int kind) {
        s = kind;
        P = length;
        Q = source;
    }

    /**
     * Kind 0 casts Q to Qa.i_2 and every other kind casts it to Qa.D_2. A source of the wrong type
     * throws ClassCastException, and close hits the same cast.
     */
    public final Qa.k_2 T() {
        switch (s) {
            case 0:
                return (Qa.i_2) Q;
            default:
                return (Qa.D_2) Q;
        }
    }

    public final long b() {
        switch (s) {
            case 0:
                return P;
            default:
                return P;
        }
    }

    @Override
    public final void close() {
        Da.b_2.d(T());
    }
}
