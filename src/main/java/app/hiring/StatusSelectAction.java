/*
 * Holds a deferred status change: it stores a two-argument action and a DrItem, and when e() runs,
 * it calls the action with that item and a status string chosen by id.
 */
package app.hiring;

import F8.a_2;
import F8.n_2;
import app.docrequest.DrItem;
import app.util.coroutine.B_2;

public final class StatusSelectAction implements a_2 {
    public final int id;
    public final n_2 action;
    public final DrItem target;

    public StatusSelectAction(n_2 action, DrItem target, int id) {
        this.id = id;
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object e() {
        // Id 0 sends accepted, 1 sends offline and any other id sends pending; B_2.a is always
        // returned.
        switch (this.id) {
            case 0:
                this.action.invoke(this.target, "accepted");
                return B_2.a;
            case 1:
                this.action.invoke(this.target, "offline");
                return B_2.a;
            default:
                this.action.invoke(this.target, "pending");
                return B_2.a;
        }
    }
}
