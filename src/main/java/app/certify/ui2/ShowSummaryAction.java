/*
 * Opens the screen for a past attempt. e() asks CertifyScreenKt.routeForAttempt for a route object
 * built from the stored AttemptSummary and passes it to the stored NavController's navigate. Both
 * variant values run the same steps.
 */
package app.certify.ui2;

import app.assess.ui.CertifyScreenKt;
import app.menu.NavController;

import com.fenlelix.onecareer.feature.certify.AttemptSummary;

public final class ShowSummaryAction implements F8.a_2 {
    public final int variant;
    public final AttemptSummary summary;
    public final NavController navController;

    public ShowSummaryAction(NavController navController, AttemptSummary attemptSummary, int i) {
        this.variant = i;
        this.navController = navController;
        this.summary = attemptSummary;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                NavController navController = this.navController;
                AttemptSummary attemptSummary = this.summary;
                // The route is computed on each call, not at construction, and its static type is
                // Object, so whatever route kind routeForAttempt returns is passed straight to
                // navigate.
                Object routeForAttempt = CertifyScreenKt.routeForAttempt(attemptSummary);
                navController.navigate(routeForAttempt);
                return app.util.coroutine.B_2.a;
            default:
                NavController navController2 = this.navController;
                AttemptSummary attemptSummary2 = this.summary;
                Object routeForAttempt2 = CertifyScreenKt.routeForAttempt(attemptSummary2);
                navController2.navigate(routeForAttempt2);
                return app.util.coroutine.B_2.a;
        }
    }
}
