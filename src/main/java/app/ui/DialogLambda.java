/*
 * Holds an ItemValue, a title string and a ShellState, and on each invoke hands them with the
 * Composer to a StaffIdCardKt composable. It calls showFlippableCard when branch is 0 and
 * showCardFront for any other value. The int passed last is flags with bit 0 set, run through
 * A0.e_2.e0.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.functional.Function2;
import app.analytics.StaffIdCardKt;
import app.action.ShellState;
import kotlin.Unit;

public final class DialogLambda implements Function2 {
    public final int branch;
    public final ItemValue owner;
    public final String label;
    public final ShellState option;
    public final int flags;

    /**
     * The fourth argument is stored as flags and the fifth selects the case.
     */
    public DialogLambda(ItemValue owner, String title, ShellState page, int i, int i2) {
        this.branch = i2;
        this.owner = owner;
        this.label = title;
        this.option = page;
        this.flags = i;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (branch) {
            case 0:
                int changed = A0.e_2.e0(this.flags | 1);
                StaffIdCardKt.showFlippableCard(this.owner, this.label, this.option, (Composer) composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = A0.e_2.e0(this.flags | 1);
                StaffIdCardKt.showCardFront(this.owner, this.label, this.option, (Composer) composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
