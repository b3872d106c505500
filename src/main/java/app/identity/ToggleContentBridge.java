/*
 * Composable content that calls IdWizardScreens.showIdWizard with the stored navigator and the
 * expanded and enabled flags, passing the composer from the first argument.
 */
package app.identity;

import app.feature.Navigator;
import app.image.IdWizardScreens;

public final class ToggleContentBridge implements Q7.n_2 {
    public final boolean enabled;
    public final int changedFlags;
    public final boolean expanded;
    public final Navigator navigator;

    public ToggleContentBridge(Navigator navigator, boolean expanded, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.expanded = expanded;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public final int kind;

    @Override
    public final Object invoke(Object first, Object second) {
        A0.s_2 composer = (A0.s_2) first;
        ((Integer) second).intValue();
        // Both branches make the same call, so kind does not change what is drawn.
        switch (this.kind) {
            case 0:
                // changedFlags | 1 always sets the lowest bit before A0.e_2.e0; for example 0
                // becomes 1 and 6 becomes 7.
                IdWizardScreens.showIdWizard(this.navigator, this.expanded, this.enabled, composer, A0.e_2.e0(this.changedFlags | 1));
                return B7.D_2.a;
            default:
                IdWizardScreens.showIdWizard(this.navigator, this.expanded, this.enabled, composer, A0.e_2.e0(this.changedFlags | 1));
                return B7.D_2.a;
        }
    }
}
