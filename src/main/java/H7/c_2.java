/*
 * Resumption object for d_2.c. It stores the incoming result, sets the top bit of Q, and calls P.c
 * again with itself.
 */
package H7;

public final class c_2 extends w8.c_2 {
    public int Q;
    public Object s;
    public final d_2 P;

    public c_2(d_2 owner, w8.c_2 completion) {
        super(completion);
        P = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.s = result;
        Q |= 0x80000000;
        return P.c(null, this);
    }
}
