/*
 * Lazy supplier over a t_2 owner; the kind chosen at construction decides which value e builds.
 */
package app.resolve;

import X8.K_2;

public final class s_2 implements F8.a_2 {
    public final int s;
    public final t_2 P;

    public s_2(t_2 owner, int kind) {
        s = kind;
        P = owner;
    }

    @Override
    public final Object e() {
        switch (s) {
            case 0:
                {
                    // Kind 0 fills both slots from v9.m_2.i and v9.m_2.j on owner.b and hands the
                    // array to r8.n_2.i.
                    K_2[] members = new K_2[2];
                    t_2 owner = P;
                    members[0] = v9.m_2.i(owner.b);
                    members[1] = v9.m_2.j(owner.b);
                    return r8.n_2.i(members);
                }
            default:
                {
                    t_2 owner = P;
                    // Other kinds wrap v9.m_2.h(owner.b) with r8.n_2.j only when owner.c is true,
                    // and otherwise return r8.u_2.s.
                    return owner.c ? r8.n_2.j(v9.m_2.h(owner.b)) : r8.u_2.s;
                }
        }
    }
}
