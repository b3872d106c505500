/*
 * Content lambda that draws a DateLabels.DateLabel from the captured page id, enabled flag, date
 * format and modifier, passing along the composer it is invoked with.
 */
package app.career;

import app.journey.ui.DateLabels;
import app.money.DateFormat;

public final class NewsFeedContent implements F8.n_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final boolean enabled;
    public final DateFormat dateFormat;
    public final X0.q_2 callbacks;
    public final int packedFlags;
    public final Long pageId;

    public NewsFeedContent(Long pageId, boolean enabled, DateFormat dateFormat, X0.q_2 modifier, int packedFlags, int variant) {
        this.variant = variant;
        this.pageId = pageId;
        this.enabled = enabled;
        this.dateFormat = dateFormat;
        this.callbacks = modifier;
        this.packedFlags = packedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 before L0.d_2.g0 means stored flags of 4 are passed on as 5; the second
        // invoke argument plays no part in these flags.
        int changedFlags = L0.d_2.g0(this.packedFlags | 1);
        DateFormat dateFormat = this.dateFormat;
        X0.q_2 modifier = this.callbacks;
        switch (this.variant) {
            case 0:
                // The following Integer cast with getClass makes a non-Integer second argument
                // fail with ClassCastException and a null one fail on getClass, though its value
                // is otherwise ignored.
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).getClass();
                DateLabels.DateLabel(this.pageId, this.enabled, dateFormat, modifier, composer, changedFlags);
                return app.util.coroutine.B_2.a;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                ((Integer) obj2).getClass();
                DateLabels.DateLabel(this.pageId, this.enabled, dateFormat, modifier, composer2, changedFlags);
                return app.util.coroutine.B_2.a;
        }
    }
}
