/*
 * Selection hook that always reports status 2 and does nothing in b. When the selection menu is
 * offered, it refreshes the CreditsState if any of the first three actions exists.
 */
package app.contacts;

import Q7.a_2;
import S0.d_2;
import app.account.CreditsState;
import ui.clip.N0_2;

public final class SelectionCallbacks implements N0_2 {
    public final CreditsState callbacks;

    public SelectionCallbacks(CreditsState creditsState) {
        this.callbacks = creditsState;
    }

    @Override
    public final int getStatus() {
        return 2;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(d_2 selection, a_2 firstAction, a_2 secondAction, a_2 thirdAction, a_2 fourthAction) {
        // The fourth action is ignored; a menu offering only that action causes no refresh.
        if (firstAction != null || secondAction != null || thirdAction != null) {
            this.callbacks.refresh();
        }
    }
}
