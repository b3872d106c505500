/*
 * Replays ButtonComponents.toggleButton with the stored content, color and enabled values whenever
 * invoke runs, using the first argument and ignoring the second.
 */
package app.ai.ui;

import app.ui3.ButtonComponents;

public final class ToggleLambda implements Q7.n_2 {
    public final M0.q_2 content;
    public final int changed;
    public final boolean enabled;
    public final int color;
    public final int flags;

    public ToggleLambda(M0.q_2 content, int color, boolean enabled, int i, int i2) {
        this.content = content;
        this.color = color;
        this.enabled = enabled;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        A0.s_2 $composer = (A0.s_2) p1;
        ((Number) p2).intValue();
        // changed is ORed with 1 before A0.e_2.e0, while flags goes through untouched, so a flags
        // of 7 stays 7.
        int $dirty = A0.e_2.e0(this.changed | 1);
        ButtonComponents.toggleButton(this.content, this.color, this.enabled, $composer, $dirty, this.flags);
        return B7.D_2.a;
    }
}
