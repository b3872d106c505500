/*
 * Supplies an initial Compose state from an InterviewModeRoute, chosen by kind: a mode text, the
 * role text, or the company text. Each value is read from the route when invoke runs, not at
 * construction, and is wrapped by ComposerUpdater.stateOf with EmptyMarker.DEFAULT.
 */
package app.interview;

import com.fenlelix.onecareer.feature.practice.InterviewModeRoute;
import kotlin.jvm.functions.Function0;
import runtime.ComposerUpdater;
import runtime.EmptyMarker;
import text.StringUtils;

public final class RouteTextSupplier implements Function0 {
    public final int kind;
    public final InterviewModeRoute state;

    public RouteTextSupplier(InterviewModeRoute interviewModeRoute, int i) {
        this.kind = i;
        this.state = interviewModeRoute;
    }

    @Override
    public final Object invoke() {
        InterviewModeRoute state = this.state;
        switch (this.kind) {
            case 0:
                String role = state.getRole();
                // A null role, or one that StringUtils.isBlank accepts, gives mode "bank", and any
                // other role gives "ai".
                boolean z = role == null || StringUtils.isBlank(role);
                String mode = "bank";
                if (!z) {
                    mode = "ai";
                }
                EmptyMarker ts = EmptyMarker.DEFAULT;
                return ComposerUpdater.stateOf(mode, ts);
            case 1:
                String role2 = state.getRole();
                if (role2 == null) {
                    role2 = "";
                }
                EmptyMarker ts2 = EmptyMarker.DEFAULT;
                return ComposerUpdater.stateOf(role2, ts2);
            // Every kind other than 0 and 1 reads the company, with null replaced by an empty
            // string.
            default:
                String company = state.getCompany();
                if (company == null) {
                    company = "";
                }
                EmptyMarker ts3 = EmptyMarker.DEFAULT;
                return ComposerUpdater.stateOf(company, ts3);
        }
    }
}
