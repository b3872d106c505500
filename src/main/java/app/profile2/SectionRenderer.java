/*
 * A two-argument callback that passes action and content to a composable chosen by kind: the
 * personal email section for kind 0, the dispute button for any other kind. It ignores arg2 and
 * instead passes the stored changed value, with bit 0 set, through A0.e_2.e0.
 */
package app.profile2;

import app.analytics.ProfileSections;

import app.ui3.TrustScreens;

public final class SectionRenderer implements Q7.n_2 {
    public final Q7.a_2 action;
    public final Q7.n_2 content;
    /**
     * Flags captured from the caller; example: changed 6 becomes 7 before e0 and changed 7 stays
     * 7.
     */
    public final int changed;

    public final int kind;

    public SectionRenderer(Q7.a_2 action, Q7.n_2 content, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                A0.s_2 composer = (A0.s_2) arg1;
                // Recompose with the original changed flags, forcing the lowest bit.
                int flags = A0.e_2.e0(this.changed | 1);
                ProfileSections.personalEmailSection(action, content, composer, flags);
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = A0.e_2.e0(this.changed | 1);
                TrustScreens.showDisputeButton(action, content, composer, flags);
                return B7.D_2.a;
            }
        }
    }
}
