/*
 * Applies one of two changes through IdentityViewModel: kind 0 hands a DashboardRouteMapper(25) to
 * store.update, and any other kind moves the wizard step forward by one.
 */
package app.identity;

import app.dashboard2.DashboardRouteMapper;
import n9.h0_2;

// internal state updaters for the identity flow
public final class StepIndexUpdater implements Q7.a_2 {
    public final int kind;
    public final IdentityViewModel store;

    public StepIndexUpdater(IdentityViewModel store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.store.update(new DashboardRouteMapper(25));
                return B7.D_2.a;
            default:
                // advance to the next step, capped at the last one
                while (true) {
                    h0_2 state = this.store.state;
                    Object value = state.getValue();
                    WizardUi ui = (WizardUi) value;
                    // size starts as the last valid index; with 4 steps it is 3, so step 2 goes to
                    // 3 and step 3 stays 3. With no steps it is -1, and a step of 0 or more
                    // becomes -1.
                    int size = this.store.getSteps().size() - 1;
                    int next = ui.step + 1;
                    if (next <= size) {
                        size = next;
                    }
                    // The loop repeats until state.g returns true for the value read above and its
                    // copy, rereading the state on each pass.
                    if (state.g(value, WizardUi.copy(ui, null, size, false, null, null, null, null, null, null, false, null, null, null, null, null, false, 98301))) {
                        break;
                    }
                }
                return B7.D_2.a;
        }
    }
}
