/*
 * Restarts or stops speech recognition on a MeetApi when run() is called, and the int passed to
 * the constructor picks which of these happens.
 */
package app.interview;

import android.speech.SpeechRecognizer;

import n9.h0_2;

public final class ListeningResetTask implements Runnable {
    /**
     * Despite its name this is a mode number: 0 to 2 restart only while listening, 3 stops, and
     * any other value restarts unconditionally.
     */
    public final int recording$delegate;
    public final MeetApi speaking$delegate;

    public ListeningResetTask(MeetApi speaking$delegate, int recording$delegate) {
        this.recording$delegate = recording$delegate;
        this.speaking$delegate = speaking$delegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.recording$delegate) {
            case 0:
                // Cases 0, 1 and 2 behave the same way: startListening is called again only if the
                // listening flag is still set.
                if (this.speaking$delegate.listening) {
                    this.speaking$delegate.startListening();
                }
                break;
            case 1:
                if (this.speaking$delegate.listening) {
                    this.speaking$delegate.startListening();
                }
                break;
            case 2:
                if (this.speaking$delegate.listening) {
                    this.speaking$delegate.startListening();
                }
                break;
            case 3:
                MeetApi speaking = this.speaking$delegate;
                SpeechRecognizer speechRecognizer = speaking.recognizer;
                // The recognizer may be null, in which case stopping is skipped, but the
                // listeningState and soundLevelState updates below still run.
                if (speechRecognizer != null) {
                    speechRecognizer.stopListening();
                }
                h0_2 stateFlow = speaking.listeningState;
                Boolean value = Boolean.FALSE;
                stateFlow.i(null, value);
                speaking.soundLevelState.i(null, Float.valueOf(0));
                break;
            default:
                // Values above 3 or below 0 restart listening without checking the listening flag.
                this.speaking$delegate.startListening();
                break;
        }
    }
}
