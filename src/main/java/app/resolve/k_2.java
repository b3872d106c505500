/*
 * Lazy supplier over another supplier P. Kind 0 takes P's value as a p_2 and unwraps it through
 * h() when it is an l_2. Any other kind passes P's value, as an Iterable, to r8.m_2.t0.
 */
package app.resolve;

public final class k_2 implements F8.a_2 {
    public final int s;
    public final F8.a_2 P;

    public k_2(int kind, F8.a_2 source) {
        s = kind;
        P = source;
    }

    @Override
    public final Object e() {
        switch (s) {
            case 0:
                {
                    p_2 scope = (p_2) P.e();
                    return scope instanceof l_2 ? ((l_2) scope).h() : scope;
                }
            default:
                return r8.m_2.t0((Iterable) P.e());
        }
    }
}
