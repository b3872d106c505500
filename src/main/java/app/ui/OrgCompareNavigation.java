/*
 * Opens an OrgCompareRoute for one candidate. e builds a new route from state.appId, passes it to
 * navigator.openRoute and returns D_2.a.
 */
package app.ui;

import B7.D_2;
import Q7.a_2;
import app.feature.Navigator;
import com.fenlelix.onecareer.feature.org.OrgCompareRoute;

public final class OrgCompareNavigation implements a_2 {

    public final int caseIndex;

    public final Navigator navigator;

    public final Candidate state;

    public OrgCompareNavigation(Navigator navigator, Candidate state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object e() {
        // Both branches run the same steps, so caseIndex does not change the outcome. A fresh
        // route object is created on every call.
        switch (caseIndex) {

            case 0: {
                OrgCompareRoute route = new OrgCompareRoute(state.appId);
                navigator.openRoute(route);
                return D_2.a;
            }

            default: {
                OrgCompareRoute route = new OrgCompareRoute(state.appId);
                navigator.openRoute(route);
                return D_2.a;
            }

        }
    }

}
