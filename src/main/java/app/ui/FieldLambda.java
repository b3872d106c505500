/*
 * Renders a pair of strings as a labeled value by calling one composable chosen by branch:
 * AppText.showLabeledValue for 0 and 1, EventComposables.labeledValueRow for 2, and
 * OfferScreens.renderLabeledValue for any other value. Each call gets the two strings in stored
 * order, the Composer, and flags with bit 0 set passed through A0.e_2.e0.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import alumni.ui2.EventComposables;
import app.functional.Function2;
import app.offers.OfferScreens;
import kotlin.Unit;

public final class FieldLambda implements Function2 {
    public final int branch;
    public final String first;
    public final String second;
    public final int flags;

    /**
     * The ints come first here: the first is flags and the second is branch, and the strings
     * follow as first and second.
     */
    public FieldLambda(int i, int i2, String str, String str2) {
        this.branch = i2;
        this.first = str;
        this.second = str2;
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
                AppText.showLabeledValue(this.first, this.second, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = A0.e_2.e0(this.flags | 1);
                AppText.showLabeledValue(this.first, this.second, (Composer) composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = A0.e_2.e0(this.flags | 1);
                EventComposables.labeledValueRow(this.first, this.second, (Composer) composer, changed3);
                return Unit.INSTANCE;
            default:
                int changed4 = A0.e_2.e0(this.flags | 1);
                OfferScreens.renderLabeledValue(this.first, this.second, (Composer) composer, changed4);
                return Unit.INSTANCE;
        }
    }
}
