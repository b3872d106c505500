/*
 * In mode 0 returns progress.e() divided by limit as a float clamped to the range 0 to 1. In any
 * other mode it passes limit to progress.f.
 */
package app.interview;

import A0.n0_2;
import app.ui3.RangeCoercionsKt;
import B7.D_2;
import Q7.a_2;

public final class ProgressAction implements a_2 {
    public final int mode;
    public final int limit;
    public final n0_2 progress;

    public ProgressAction(int listDirection, n0_2 onStepIndices, int i) {
        this.mode = i;
        this.limit = listDirection;
        this.progress = onStepIndices;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                // The cast makes this a float division: 3 of 4 gives 0.75, while 6 of 4 gives 1.5,
                // which is clamped to 1.0.
                return Float.valueOf(RangeCoercionsKt.coerceIn((float) this.progress.e() / this.limit, 0.0f, 1.0f));
            default:
                this.progress.f(this.limit);
                return D_2.a;
        }
    }
}
