/*
 * Wraps one ValueProvider and, when invoked with a Composer, passes it to one of four composables
 * chosen by branch: AppText.showAddButton, SignInScreens.CancelableSheet, MainScreenKt.TopBarIcon,
 * or OnboardingKt.OnboardingContent for any other branch value. Each case forms its int argument
 * the same way: flags with bit 0 set, passed through A0.e_2.e0.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.analytics.SignInScreens;
import app.ui3.MainScreenKt;
import app.action.OnboardingKt;
import kotlin.Unit;

public final class ActionLambda3 implements Function2 {
    public final int branch;
    public final ValueProvider action;
    public final int flags;

    /**
     * The last argument picks the case; the middle one is the raw flag value.
     */
    public ActionLambda3(ValueProvider valueProvider, int i, int i2) {
        this.branch = i2;
        this.action = valueProvider;
        this.flags = i;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        // The second argument is only cast to Integer and unboxed, and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (branch) {
            case 0:
                int changed = A0.e_2.e0(this.flags | 1);
                AppText.showAddButton(this.action, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = A0.e_2.e0(this.flags | 1);
                SignInScreens.CancelableSheet(this.action, (Composer) composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = A0.e_2.e0(this.flags | 1);
                MainScreenKt.TopBarIcon(this.action, (Composer) composer, changed3);
                return Unit.INSTANCE;
            default:
                int changed4 = A0.e_2.e0(this.flags | 1);
                OnboardingKt.OnboardingContent(this.action, (Composer) composer, changed4);
                return Unit.INSTANCE;
        }
    }
}
