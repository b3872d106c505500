/*
 * Keeps a navigator, an org membership, a list and an int, and on invoke hands them, with the
 * first argument cast to A0.s_2, to one of two screen functions: kind 0 goes to
 * HiringScreensKt.PostingsScreen, every other kind to OrganisationScreens.OrganisationScreen.
 */
package app.ui;

import java.util.List;

import app.feature.Navigator;
import app.state.OrganisationScreens;

public final class ActionLambda4 implements Q7.n_2 {

    public final int kind;

    public final Navigator navigator;

    public final OrgMembership membership;

    public final List items;

    public final int changed;

    public ActionLambda4(Navigator navigator, OrgMembership orgMembership, List list, int i, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.membership = orgMembership;
        this.items = list;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The first argument must be an A0.s_2 or the cast throws; the second is unboxed and
        // dropped, so a null there throws NullPointerException before either screen runs.
        A0.s_2 composer = (A0.s_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // changed | 1 forces the lowest bit on before A0.e_2.e0, so 4 becomes 5 and 5
                // stays 5.
                int flags = A0.e_2.e0(this.changed | 1);
                HiringScreensKt.PostingsScreen(this.navigator, this.membership, this.items, composer, flags);
                return B7.D_2.a;
            }
            default: {
                int flags = A0.e_2.e0(this.changed | 1);
                OrganisationScreens.OrganisationScreen(this.navigator, this.membership, this.items, composer, flags);
                return B7.D_2.a;
            }
        }
    }
}
