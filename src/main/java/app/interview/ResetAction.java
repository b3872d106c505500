/*
 * Callback with two modes, chosen by kind, that pushes focus text from two Compose states into the
 * view model, refreshes it, and then sets the third state to false.
 */
package app.interview;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final MutableState role;
    public final MutableState secondValue;
    public final MutableState state;
    public final int kind;
    public final PracticeViewModel owner;

    public ResetAction(PracticeViewModel practiceViewModel, MutableState role, MutableState secondValue, MutableState state, int kind) {
        this.kind = kind;
        this.owner = practiceViewModel;
        this.role = role;
        this.secondValue = secondValue;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Applies the current role text and second-value text, cast to String, as the new
            // focus, and null values pass through the casts unchanged.
            case 0:
                String roleText = (String) this.role.getValue();
                String secondText = (String) this.secondValue.getValue();
                PracticeViewModel practiceViewModel = this.owner;
                practiceViewModel.setFocus(roleText, secondText);
                // setFocus runs before refresh in both branches, so the refresh comes after the
                // focus values have been updated.
                practiceViewModel.refresh();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind other than 0 resets instead, so both text states and the focus become empty
            // strings.
            default:
                this.role.setValue(""); // Clear first
                this.secondValue.setValue("");
                PracticeViewModel practiceViewModel2 = this.owner;
                practiceViewModel2.setFocus("", "");
                practiceViewModel2.refresh();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
