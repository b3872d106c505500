/*
 * Captures the inputs for AppFloatingAction.showSizedCard and passes them on whenever invoke is
 * called with a composer. Only flags is adjusted, by ORing it with 1 before L0.d_2.g0.
 */
package app.actions2;

import app.jobs.ui.AppFloatingAction;

public final class SizedInvoker implements F8.n_2 {
    public final float height;
    public final X0.q_2 modifier;
    public final float weight;
    public final float width;
    public final String label;
    public final String caption;
    public final long duration;
    public final int flags;
    public final int extraFlags;

    /**
     * Arguments arrive as width, modifier, weight, height, the same order showSizedCard receives
     * them. Since width, weight and height are all floats, the compiler cannot catch swapped
     * arguments at a call site.
     */
    public SizedInvoker(float width, X0.q_2 modifier, float weight, float height, String label, String caption, long duration, int flags, int extraFlags) {
        this.width = width;
        this.modifier = modifier;
        this.weight = weight;
        this.height = height;
        this.label = label;
        this.caption = caption;
        this.duration = duration;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        float width = this.width;
        X0.q_2 modifier = this.modifier;
        float weight = this.weight;
        float height = this.height;
        String label = this.label;
        String caption = this.caption;
        long duration = this.duration;
        int extra = this.extraFlags;
        // For example, flags 10 becomes 11 and extra passes through as given.
        AppFloatingAction.showSizedCard(width, modifier, weight, height, label, caption, duration, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), extra);
        return app.util.coroutine.B_2.a;
    }
}
