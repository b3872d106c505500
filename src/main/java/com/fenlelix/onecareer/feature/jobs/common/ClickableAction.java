/*
 * Callable taking a composer and an Integer that re-invokes JobChipsKt.deleteDialog with the
 * selection, title, onClick and link captured at construction. Both switch branches make the same
 * call, so mode never changes what happens.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import alumni.ui2.JobChipsKt;

public final class ClickableAction implements Q7.n_2 {
    public final int mode;
    public final JobSelection owner;
    public final String title;
    public final Q7.k_2 onClick;
    public final String link;
    public final int flags;

    public ClickableAction(JobSelection jobSelection, String title, Q7.k_2 onClick, String link, int flags, int mode) {
        this.mode = mode;
        this.owner = jobSelection;
        this.title = title;
        this.onClick = onClick;
        this.link = link;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int mode = this.mode;
        Q7.k_2 onClick = this.onClick;
        String title = this.title;
        int flags = this.flags;
        String link = this.link;
        JobSelection jobSelection = this.owner;
        switch (mode) {
            case 0: {
                // The getClass call on changed makes a non-Integer argument throw
                // ClassCastException and a null one throw NullPointerException; its value is not
                // otherwise read.
                A0.s_2 composer = (A0.s_2) composerArg;
                ((Integer) changed).getClass();
                // flags | 1 always sets the lowest bit, so for flags 6 the value handed to
                // A0.e_2.e0 is 7.
                JobChipsKt.deleteDialog(jobSelection, title, onClick, link, composer, A0.e_2.e0(flags | 1));
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) composerArg;
                ((Integer) changed).getClass();
                JobChipsKt.deleteDialog(jobSelection, title, onClick, link, composer, A0.e_2.e0(flags | 1));
                return B7.D_2.a;
            }
        }
    }
}
