/*
 * Click handler that plays haptic feedback and then changes a shared boolean state, with the
 * behaviour chosen by kind. Kinds 0 and 1 both play haptic 0 and set the flag to true, so repeated
 * clicks leave it true.
 */
package app.action;

import androidx.compose.runtime.MutableState;
import app.ai.ui.HapticHelper;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FlagToggleAction implements Function0<Unit> {
    public final int kind;
    public final HapticHelper scanner;
    public final MutableState flag;

    public FlagToggleAction(HapticHelper scanner, MutableState mutableState, int kind) {
        this.kind = kind;
        this.scanner = scanner;
        this.flag = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                HapticHelper hapticHelper = this.scanner;
                hapticHelper.performHaptic(0);
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                HapticHelper hapticHelper2 = this.scanner;
                hapticHelper2.performHaptic(0);
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 plays haptic 4 and flips the flag instead of setting it.
            default:
                HapticHelper hapticHelper3 = this.scanner;
                hapticHelper3.performHaptic(4);
                MutableState mutableState = this.flag;
                // The current value is cast to Boolean and unboxed, so the state must already hold
                // a non-null Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue())));
                return Unit.INSTANCE;
        }
    }
}
