/*
 * Supplies a callback that, when provided, pushes a fresh CreditsState onto the view model's state
 * and returns Unit.
 */
package app.account;

import app.core.Unit;

import app.functional.ValueProvider;

public final class EmitEventAction implements ValueProvider {
    public final PrivacyViewModel host;
    public final int index;

    public EmitEventAction(PrivacyViewModel privacyViewModel, int i) {
        this.index = i;
        this.host = privacyViewModel;
    }

    @Override
    public final Object provide() {
        // Both branches emit the same CreditsState(host, true, 0), so index does not change the
        // outcome.
        switch (this.index) {
            case 0:
                this.host.state.emit(new CreditsState(this.host, true, 0));
                break;
            default:
                this.host.state.emit(new CreditsState(this.host, true, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
