/*
 * Opens either the event screen or the ticket screen for one registration when provide runs. Index
 * 0 builds an EventRoute and every other index builds a TicketRoute, both from
 * registration.eventId.
 */
package app.events;

import app.core.Unit;

import app.feature.Navigator;

import app.functional.ValueProvider;

import com.fenlelix.onecareer.feature.events.EventRoute;
import com.fenlelix.onecareer.feature.events.TicketRoute;

public final class EventNavigation implements ValueProvider {
    public final int index;
    public final Navigator navigator;
    /**
     * eventId is read inside provide, so the value used is the one present at call time. A null
     * registration fails there with a NullPointerException.
     */
    public final Registration registration;

    public EventNavigation(Navigator navigator, Registration registration, int index) {
        this.index = index;
        this.navigator = navigator;
        this.registration = registration;
    }

    @Override
    public final Object provide() {
        switch (this.index) {
            case 0:
                {
                    EventRoute route = new EventRoute(this.registration.eventId);
                    this.navigator.openRoute(route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    TicketRoute route = new TicketRoute(this.registration.eventId);
                    this.navigator.openRoute(route);
                    return Unit.INSTANCE;
                }
        }
    }
}
