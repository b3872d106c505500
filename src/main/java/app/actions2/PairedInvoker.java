/*
 * Replays one of two composable calls, picked by the constructor that built the object. Kind 0
 * calls AppFloatingAction.showButton and kind 1 calls SemanticsLabel.show. Both kinds share the
 * Object fields content and onEvent, which hold two callbacks in one case and two strings in the
 * other, and invoke casts them back according to kind.
 */
package app.actions2;

import app.jobs.ui.AppFloatingAction;
import app.ui.semantics.SemanticsLabel;

public final class PairedInvoker implements F8.n_2 {
    /**
     * Set only by the constructors, to 0 or 1. invoke sends any value other than 0 to the label
     * branch.
     */
    public final int kind;
    public final Object content;
    public final float scale;
    public final long timeoutMillis;
    public final Object onEvent;
    public final X0.q_2 modifier;
    public final int flags;
    public final int extraFlags;

    public PairedInvoker(X0.q_2 modifier, F8.a_2 content, long timeoutMillis, float scale, F8.o_2 onEvent, int flags, int extraFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.timeoutMillis = timeoutMillis;
        this.scale = scale;
        this.onEvent = onEvent;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * previous is stored in onEvent, so for this kind the field name does not match what it holds.
     * invoke casts it back to String.
     */
    public PairedInvoker(String text, float scale, String previous, X0.q_2 modifier, long timeoutMillis, int flags, int extraFlags) {
        this.kind = 1;
        this.content = text;
        this.scale = scale;
        this.onEvent = previous;
        this.modifier = modifier;
        this.timeoutMillis = timeoutMillis;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The composer is cast to L0.p_2, and flags 2 becomes 3 after ORing with 1 before
                // L0.d_2.g0.
                AppFloatingAction.showButton(this.modifier, (F8.a_2) this.content, this.timeoutMillis, this.scale, (F8.o_2) this.onEvent, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), this.extraFlags);
                return app.util.coroutine.B_2.a;
            default:
                String text = (String) this.content;
                SemanticsLabel.show(text, this.scale, (String) this.onEvent, this.modifier, this.timeoutMillis, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), this.extraFlags);
                return app.util.coroutine.B_2.a;
        }
    }
}
