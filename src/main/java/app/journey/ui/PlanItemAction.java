/*
 * Click action for one plan item. e() either opens the item's source through the Navigator,
 * passing the stored note, or flips the item's done state through the view model, and it does
 * nothing when both flags are false.
 */
package app.journey.ui;

import app.feature.Navigator;
import com.fenlelix.onecareer.feature.journey.PlanItem;

public final class PlanItemAction implements Q7.a_2 {
    public final Navigator callbacks;
    public final boolean done;
    public final PlanItem item;
    public final String note;
    public final boolean openSource;
    public final boolean toggleDone;
    public final JourneyViewModel viewModel;

    public PlanItemAction(boolean z, Navigator navigator, PlanItem planItem, String str, boolean z2, JourneyViewModel journeyViewModel, boolean z3) {
        this.openSource = z;
        this.callbacks = navigator;
        this.item = planItem;
        this.note = str;
        this.toggleDone = z2;
        this.viewModel = journeyViewModel;
        this.done = z3;
    }

    @Override
    public final Object e() {
        // openSource takes priority: when both flags are true, only the source is opened.
        if (this.openSource) {
            PlanItem planItem = this.item;
            this.callbacks.openEntityOrLink(planItem.getSourceType(), planItem.getSourceId(), this.note);
        } else if (this.toggleDone) {
            // Sends the inverse of the done value captured when this action was built.
            this.viewModel.toggleItem(this.item, !this.done);
        }
        return B7.D_2.a;
    }
}
