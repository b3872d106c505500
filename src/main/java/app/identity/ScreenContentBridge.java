/*
 * Renders one identity wizard screen chosen by kind, handing the stored WizardUi,
 * IdentityViewModel and IdentityState to the matching IdWizardScreens method along with the
 * composer taken from the first argument. Kind 0 shows the intro, kinds 1 and 2 both show the
 * details form, and any other kind shows the review step.
 */
package app.identity;

import app.image.IdWizardScreens;

// content slots for the identity wizard screens
public final class ScreenContentBridge implements Q7.n_2 {
    public final IdentityState callbacks;
    public final int flags;
    public final IdentityViewModel eventSink;
    public final WizardUi stateHolder;

    public ScreenContentBridge(WizardUi stateHolder, IdentityViewModel eventSink, IdentityState callbacks, int flags, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.eventSink = eventSink;
        this.callbacks = callbacks;
        this.flags = flags;
    }

    public final int kind;

    @Override
    public final Object invoke(Object first, Object second) {
        A0.s_2 composer = (A0.s_2) first;
        ((Integer) second).intValue();
        switch (this.kind) {
            case 0:
                // flags is OR-ed with 1 before A0.e_2.e0, so its lowest bit is always set; for
                // example flags 4 becomes 5.
                IdWizardScreens.showIntro(this.stateHolder, this.eventSink, this.callbacks, composer, A0.e_2.e0(this.flags | 1));
                return B7.D_2.a;
            case 1:
                IdWizardScreens.showDetailsForm(this.stateHolder, this.eventSink, this.callbacks, composer, A0.e_2.e0(this.flags | 1));
                return B7.D_2.a;
            case 2:
                IdWizardScreens.showDetailsForm(this.stateHolder, this.eventSink, this.callbacks, composer, A0.e_2.e0(this.flags | 1));
                return B7.D_2.a;
            // Any kind other than 0, 1 or 2, such as 3 or -1, shows the review step.
            default:
                IdWizardScreens.showReviewStep(this.stateHolder, this.eventSink, this.callbacks, composer, A0.e_2.e0(this.flags | 1));
                return B7.D_2.a;
        }
    }
}
