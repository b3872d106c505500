/*
 * Runnable that manages a SessionJob's SpeechRecognizer according to mode. Mode 0 always replaces
 * the recognizer with a new one and starts listening; the default mode does the same, but only
 * while the job is running. Mode 1 cancels and destroys the current recognizer, ignoring any
 * failure, and then clears the field. Mode 2 only calls startListening again.
 */
package proctor;

import android.speech.SpeechRecognizer;
import app.meet.CaptionRecognitionListener;
import app.meet.SessionJob;

public final class RecognizerTask implements Runnable
{
    public final int mode;
    public final SessionJob recorderHolder;
    
    public RecognizerTask(final SessionJob recorderHolder, final int mode) {
        this.mode = mode;
        this.recorderHolder = recorderHolder;
    }
    
    @Override
    public final void run() {
        final int mode = this.mode;
        final SessionJob recorderHolder = this.recorderHolder;
        switch (mode) {
            default: {
                // The running check turns a restart queued after shutdown into a no-op, because
                // CoroutineStopAction clears running before it posts mode 1.
                if (recorderHolder.running) {
                    final SpeechRecognizer recognizer = recorderHolder.recognizer;
                    if (recognizer != null) {
                        // The old recognizer is destroyed before the new one is created, so at
                        // most one instance is live for each job.
                        recognizer.destroy();
                    }
                    final SpeechRecognizer recognizer2 = SpeechRecognizer.createSpeechRecognizer(recorderHolder.context);
                    recognizer2.setRecognitionListener(new CaptionRecognitionListener(1, recorderHolder));
                    recorderHolder.recognizer = recognizer2;
                    recorderHolder.startListening();
                    return;
                }
                return;
            }
            case 1: {
                // If cancel throws, destroy is skipped, but the field is still set to null after
                // the catch.
                try {
                    final SpeechRecognizer recognizer3 = recorderHolder.recognizer;
                    if (recognizer3 != null) {
                        recognizer3.cancel();
                    }
                    final SpeechRecognizer recognizer4 = recorderHolder.recognizer;
                    if (recognizer4 != null) {
                        recognizer4.destroy();
                    }
                }
                catch (Throwable t) {
                    H4.F6_2.a(t);
                }
                recorderHolder.recognizer = null;
                return;
            }
            case 0: {
                final SpeechRecognizer recognizer5 = recorderHolder.recognizer;
                if (recognizer5 != null) {
                    recognizer5.destroy();
                }
                final SpeechRecognizer recognizer6 = SpeechRecognizer.createSpeechRecognizer(recorderHolder.context);
                recognizer6.setRecognitionListener(new CaptionRecognitionListener(1, recorderHolder));
                recorderHolder.recognizer = recognizer6;
                recorderHolder.startListening();
                return;
            }
            case 2: {
                recorderHolder.startListening();
                return;
            }
        }
    }
}
