/*
 * Click handler that navigates to an OrgCompareRoute built from the captured candidate's
 * application id.
 */
package app.hiring;

import app.menu.NavController;
import app.util.coroutine.Unit;
import com.fenlelix.onecareer.feature.org.OrgCompareRoute;
import functions.Function0;

public final class OrgCompareAction implements Function0 {
    public final int kind;

    public final NavController navigator;

    public final Candidate state;

    public OrgCompareAction(NavController navigator, Candidate state, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches build the route from state.appId, so the kind value does not change the
        // destination.
        switch (this.kind) {
            case 0:
                this.navigator.navigate(new OrgCompareRoute(this.state.appId));
                return Unit.INSTANCE;
            default:
                this.navigator.navigate(new OrgCompareRoute(this.state.appId));
                return Unit.INSTANCE;
        }
    }
}
