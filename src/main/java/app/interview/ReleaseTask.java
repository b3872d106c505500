/*
 * Callback run through e() that winds the session down and then leaves the screen via
 * NavController.navigateBack, returning B_2.a.
 */
package app.interview;

import F8.a_2;

import app.menu.NavController;
import app.util.coroutine.B_2;

// Stops the session (kind 0 also stops text-to-speech), then navigates back.
public final class ReleaseTask implements a_2 {
    public final int kind;
    public final SpeechInput session;
    public final NavController finisher;

    public ReleaseTask(SpeechInput speechInput, NavController navController, int kind) {
        this.kind = kind;
        this.session = speechInput;
        this.finisher = navController;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.session.stop();
                // Only kind 0 calls stopSpeaking. Other kinds call stop and navigate without it.
                this.session.stopSpeaking();
                this.finisher.navigateBack();
                return B_2.a;
            default:
                this.session.stop();
                this.finisher.navigateBack();
                return B_2.a;
        }
    }
}
