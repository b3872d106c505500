/*
 * Runs one action for a plan item, set by its constructor flags. When linked is set, it reports
 * the item's source type and id, with origin, to the ItemTracker. Otherwise, when toggle is set,
 * it asks the JourneyViewModel to set the item's done state to the opposite of done.
 */
package app.journey.ui2;

import app.menu.ItemTracker;
import com.fenlelix.onecareer.feature.journey.PlanItem;

public final class PlanItemAction implements F8.a_2 {
    public final boolean linked;
    public final PlanItem item;
    public final String origin;
    public final boolean toggle;
    public final JourneyViewModel planner;
    public final ItemTracker tracker;
    public final boolean done;

    public PlanItemAction(boolean linked, ItemTracker tracker, PlanItem item, String origin, boolean toggle, JourneyViewModel planner, boolean done) {
        this.linked = linked;
        this.tracker = tracker;
        this.item = item;
        this.origin = origin;
        this.toggle = toggle;
        this.planner = planner;
        this.done = done;
    }

    // Opens the linked source, or flips the item's done state.
    @Override
    public Object e() {
        boolean markDone = false;
        // linked takes priority over toggle. With both false nothing is called, and e() still
        // returns B_2.a.
        if (this.linked) {
            String sourceType = this.item.getSourceType();
            String sourceId = this.item.getSourceId();
            this.tracker.trackItem(sourceType, sourceId, this.origin);
        } else if (this.toggle) {
            // markDone is the inverse of the captured done: false sends true and true sends false.
            // It reflects the state when this object was built, not the item's current state.
            if (!this.done) {
                markDone = true;
            }
            this.planner.togglePlanItem(this.item, markDone);
        }
        return app.util.coroutine.B_2.a;
    }
}
