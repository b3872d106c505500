/*
 * Posted as a Runnable; kind picks the action. The restart kinds read keepListening when run()
 * executes, not when the task is built, so turning it off before the task runs cancels the
 * restart.
 */
package app.interview;

import android.speech.SpeechRecognizer;

import ca.n0_2;

// Runnable for the speech session; kinds 0–2 restart listening while it should
// continue, kind 3 stops the recognizer and resets its state, any other kind
// restarts listening unconditionally.
public final class ListenerTask implements Runnable {
    public final int kind;
    public final SpeechInput session;

    public ListenerTask(SpeechInput speechInput, int kind) {
        this.kind = kind;
        this.session = speechInput;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.session.keepListening) {
                    this.session.startListening();
                }
                return;
            case 1:
                if (this.session.keepListening) {
                    this.session.startListening();
                }
                return;
            case 2:
                if (this.session.keepListening) {
                    this.session.startListening();
                }
                return;
            case 3: {
                // The recognizer may be null. stopListening is skipped then, but both flows below
                // are still reset, so observers see the idle values either way.
                SpeechRecognizer recognizer = this.session.recognizer;
                if (recognizer != null) {
                    recognizer.stopListening();
                }
                Boolean value = Boolean.FALSE;
                n0_2 recognizing = this.session.recognizing;
                recognizing.i(null, value);
                Float level = 0.0F;
                n0_2 soundLevel = this.session.soundLevel;
                soundLevel.i(null, level);
                return;
            }
            default:
                // This branch ignores keepListening, so any kind outside 0 to 3 restarts listening
                // even after it was turned off.
                this.session.startListening();
                return;
        }
    }
}
