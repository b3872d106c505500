/*
 * Callable taking a composer and an Integer that calls JobChipsKt.chipList with the list and
 * M0.q_2 value captured at construction. Both switch branches are identical, so mode has no effect
 * on the call.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import java.util.AbstractList;

import alumni.ui2.JobChipsKt;

public final class ListItemAction implements Q7.n_2 {
    public final int mode;
    public final AbstractList list;
    public final M0.q_2 state;
    public final int flags;

    public ListItemAction(AbstractList abstractList, M0.q_2 modifier, int flags, int mode) {
        this.mode = mode;
        this.list = abstractList;
        this.state = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int mode = this.mode;
        // Casting changed to Integer means a non-Integer argument throws ClassCastException before
        // chipList is reached.
        A0.s_2 composer = (A0.s_2) composerArg;
        ((Integer) changed).getClass();
        int flags = this.flags;
        M0.q_2 modifier = this.state;
        AbstractList abstractList = this.list;
        switch (mode) {
            case 0:
                // flags | 1 forces the lowest bit on, so flags 0 becomes 1 and flags 5 stays 5.
                JobChipsKt.chipList(abstractList, modifier, composer, A0.e_2.e0(flags | 1));
                return B7.D_2.a;
            default:
                JobChipsKt.chipList(abstractList, modifier, composer, A0.e_2.e0(flags | 1));
                return B7.D_2.a;
        }
    }
}
