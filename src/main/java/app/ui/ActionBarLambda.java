/*
 * Re-invokes StaffIdCardKt.showQrCode with a stored title, Modifier and flag value each time it is
 * called with a Composer. The branch field selects a case, but every case makes the same call, so
 * its value does not change the outcome.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.functional.Function2;
import app.analytics.StaffIdCardKt;
import kotlin.Unit;

public final class ActionBarLambda implements Function2 {
    public final int branch;
    public final String title;
    public final Modifier style;
    public final int flags;

    /**
     * The int arguments are stored crosswise: the third becomes flags and the fourth becomes
     * branch.
     */
    public ActionBarLambda(String trailingText, Modifier modifier, int i, int i2) {
        this.branch = i2;
        this.title = trailingText;
        this.style = modifier;
        this.flags = i;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (branch) {
            case 0:
                int changed = A0.e_2.e0(this.flags | 1);
                StaffIdCardKt.showQrCode(this.title, this.style, (Composer) composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = A0.e_2.e0(this.flags | 1);
                StaffIdCardKt.showQrCode(this.title, this.style, (Composer) composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
