/*
 * Chosen by branch, either sets a MutableState to true when a list has more than one item, or
 * returns progress from the state's WizardUi step as a Float.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.functional.ValueProvider;
import app.identity.WizardUi;
import java.util.List;
import kotlin.Unit;

public final class ProgressAction implements ValueProvider {
    public final int branch;
    public final List items;
    public final MutableState state;

    public ProgressAction(List list, MutableState mutableState, int i) {
        this.branch = i;
        this.items = list;
        this.state = mutableState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.branch) {
            case 0:
                if (this.items.size() > 1) {
                    this.state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // Step 1 with 4 items gives (1 + 1.0) / 4 = 0.5; the division is in float, so an
                // empty list yields a non-finite value instead of throwing.
                return Float.valueOf((((WizardUi) this.state.getValue()).step + 1.0F) / this.items.size());
        }
    }
}
