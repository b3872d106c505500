/*
 * Sends the navigator to a destination built from one stored string, chosen by kind. Kind 0 opens
 * a talent profile route, kind 1 opens the string as a link, and any other kind opens a term
 * route; each call returns Unit.
 */
package app.ui;

import app.feature.Navigator;
import app.functional.ValueProvider;
import app.lang.Unit;
import com.fenlelix.onecareer.feature.explore.TermRoute;
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute;

public final class NavigateAction2 implements ValueProvider {

    public final int kind;
    public final Navigator navigator;
    public final String value;

    public NavigateAction2(Navigator navigator, String str, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.value = str;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.kind) {
            case 0:
                // Only the string is supplied; the other route arguments are passed as the fixed
                // values shown.
                this.navigator.openRoute(new OrgTalentProfileRoute(this.value, null, 2, null));
                return Unit.INSTANCE;
            case 1:
                this.navigator.openLink(this.value);
                return Unit.INSTANCE;
            default:
                this.navigator.openRoute(new TermRoute(this.value));
                return Unit.INSTANCE;
        }
    }
}
