/*
 * Zero-argument action that calls a two-argument callback with a fixed pair chosen by variant.
 * Variants 0 to 2 each send an action key and a confirmation message. The default sends a new
 * ResultFilters with "score".
 */
package feature.applications.ui;

import app.hiring.ResultFilters;

public final class FollowupMarkAction implements F8.a_2 {
    public final int variant;
    public final F8.n_2 callback;

    /**
     * The callback comes before the variant here, the reverse of ActionMenuCallbacks.
     */
    public FollowupMarkAction(F8.n_2 function2, int i) {
        this.variant = i;
        this.callback = function2;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                this.callback.invoke("mark_followup_sent", "Marked as sent.");
                return app.util.coroutine.B_2.a;
            case 1:
                this.callback.invoke("mark_application_ghosted", "Marked: they never replied.");
                return app.util.coroutine.B_2.a;
            case 2:
                this.callback.invoke("mark_application_responded", "Marked as replied.");
                return app.util.coroutine.B_2.a;
            default:
                // Every variant above 2, and any negative one, lands here.
                this.callback.invoke(new ResultFilters(null, 255), "score");
                return app.util.coroutine.B_2.a;
        }
    }
}
