/*
 * Ends a VoiceInput session and returns to the home screen when e() runs. Mode 0 also calls
 * stopSpeaking, while any other mode only calls stop.
 */
package app.interview;

import app.feature.Navigator;
import B7.D_2;
import Q7.a_2;

public final class SessionDismissAction implements a_2 {
    public final int mode;
    public final Navigator navigator;
    public final VoiceInput session;

    public SessionDismissAction(VoiceInput session, Navigator navigator, int i) {
        this.mode = i;
        this.session = session;
        this.navigator = navigator;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                // In both branches the session calls come before openHome.
                this.session.stop();
                this.session.stopSpeaking();
                this.navigator.openHome();
                return D_2.a;
            default:
                this.session.stop();
                this.navigator.openHome();
                return D_2.a;
        }
    }
}
