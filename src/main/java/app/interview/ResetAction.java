package app.interview;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the focus dialog. Kind 0 applies the typed role and second value as the focus, and any
 * other kind clears both fields and the focus.
 */
public final class ResetAction implements Function0 {
    public final MutableState $role;
    public final MutableState $secondValue;
    public final MutableState $state;
    public final int kind;
    public final PracticeViewModel owner;

    public ResetAction(PracticeViewModel practiceViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.owner = practiceViewModel;
        this.$role = mutableState;
        this.$secondValue = mutableState2;
        this.$state = mutableState3;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$state;
        MutableState mutableState2 = this.$secondValue;
        MutableState mutableState3 = this.$role;
        switch (this.kind) {
            case 0:
                String str = (String) mutableState3.getValue();
                String str2 = (String) mutableState2.getValue();
                PracticeViewModel practiceViewModel = this.owner;
                // The focus must be set before refresh so that the refresh uses the new values.
                practiceViewModel.setFocus(str, str2);
                practiceViewModel.refresh();
                // The dialog closes only after the refresh has been started.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                mutableState3.setValue(""); // Clear first
                mutableState2.setValue("");
                PracticeViewModel practiceViewModel2 = this.owner;
                // Empty strings, not null, mean no focus here.
                practiceViewModel2.setFocus("", "");
                practiceViewModel2.refresh();
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
