/*
 * On each invoke, calls AppText.showLoadingIndicator with the stored section, the Composer, flags
 * with bit 0 set passed through A0.e_2.e0, and param as the final argument.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.functional.Function2;
import kotlin.Unit;

public final class ScreenContentLambda4 implements Function2 {
    public final int section;
    public final int flags;
    public final int param;

    public ScreenContentLambda4(int section, int flags, int param) {
        this.section = section;
        this.flags = flags;
        this.param = param;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws if it is not one, and its
        // value is ignored.
        int changed = A0.e_2.e0(this.flags | 1);
        AppText.showLoadingIndicator(this.section, (Composer) obj, changed, this.param);
        return Unit.INSTANCE;
    }
}
