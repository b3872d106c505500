/*
 * Navigation action for a round. Variant 0 opens the meeting link built from the round's session
 * id; every other variant opens the round's hiring page externally.
 */
package app.ui;

import app.core.Unit;
import app.feature.Navigator;
import app.functional.ValueProvider;

public final class NavAction implements ValueProvider {
    public final int variant;
    public final Navigator navigator;
    public final RoundDetail route;

    public NavAction(Navigator navigator, RoundDetail route, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.route = route;
    }

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0:
                // E.g. session id abc gives "/meet/abc"; a null id is concatenated as the text
                // "null".
                navigator.openLink("/meet/" + route.meetingSessionId);
                return Unit.INSTANCE;
            default:
                navigator.openExternal("/org/hiring/rounds/" + route.roundId);
                return Unit.INSTANCE;
        }
    }
}
