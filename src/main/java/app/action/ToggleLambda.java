/*
 * Recomposition callback that redraws either the main screen background ($state 0) or a learning
 * step badge (any other $state) with the saved arguments. Both paths pass $$changed first and
 * $bordered last.
 */
package app.action;

import A0.Composer;
import B7.Unit;
import Q7.Function2;
import app.learn.LearnScreensKt;
import app.ui3.MainScreenKt;

public final class ToggleLambda implements Function2 {
    public final int $$changed;
    public final boolean $bordered;
    public final int $flag;
    public final int $state;

    /**
     * The constructor takes (changed, flag, state, bordered), but the calls use changed, the
     * updated flag word, the composer and then bordered.
     */
    public ToggleLambda(int changed, int flag, int state, boolean bordered) {
        this.$state = state;
        this.$$changed = changed;
        this.$bordered = bordered;
        this.$flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$state) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into $flag before it passes through A0.e_2.e0; for example, a
                // saved 6 becomes 7.
                int updatedFlags = A0.e_2.e0($flag | 1);
                MainScreenKt.ScreenBackground($$changed, updatedFlags, composer, $bordered);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = A0.e_2.e0($flag | 1);
                LearnScreensKt.stepBadge($$changed, updatedFlags, composer, $bordered);
                return Unit.INSTANCE;
            }
        }
    }
}
