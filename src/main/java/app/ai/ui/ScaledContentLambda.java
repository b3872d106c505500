/*
 * Keeps a content value, a size and a changed flag so that invoke can call
 * ButtonComponents.scaledBox again with its first argument; the second argument is unboxed and
 * ignored.
 */
package app.ai.ui;

import app.ui3.ButtonComponents;

public final class ScaledContentLambda implements Q7.n_2 {
    public final M0.q_2 content;
    public final int changed;
    public final float size;

    public ScaledContentLambda(M0.q_2 content, float size, int i) {
        this.content = content;
        this.size = size;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        A0.s_2 $composer = (A0.s_2) p1;
        ((Number) p2).intValue();
        // Bit 0 of changed is forced on before A0.e_2.e0, so 0 becomes 1.
        int $dirty = A0.e_2.e0(this.changed | 1);
        ButtonComponents.scaledBox(this.content, this.size, $composer, $dirty);
        return B7.D_2.a;
    }
}
