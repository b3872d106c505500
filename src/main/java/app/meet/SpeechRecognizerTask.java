/*
 * Runnable that manages the caption session's SpeechRecognizer, with variant picking the step. 0
 * cancels and destroys the current recognizer and clears the field, and 1 replaces it with a new
 * one and starts listening. 2 only restarts listening, and other values replace it only while
 * captions are active. Each replace destroys any old recognizer before creating one bound to the
 * session context with a CaptionRecognitionListener.
 */
package app.meet;

import app.campaigns.CoroutineResults;

import android.speech.SpeechRecognizer;

public final class SpeechRecognizerTask implements Runnable {

    public final int variant;

    public final SessionJob captioner;

    public SpeechRecognizerTask(SessionJob sessionJob, int i) {
        this.variant = i;
        this.captioner = sessionJob;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                SessionJob job = this.captioner;
                // Errors from cancel or destroy are caught, so the field is still cleared below.
                try {
                    SpeechRecognizer speechRecognizer = job.recognizer;
                    if (speechRecognizer != null) {
                        speechRecognizer.cancel();
                    }
                    SpeechRecognizer speechRecognizer2 = job.recognizer;
                    if (speechRecognizer2 != null) {
                        speechRecognizer2.destroy();
                    }
                } catch (Throwable th) {
                    CoroutineResults.createFailure(th);
                }
                // Clearing the field means a later replace finds null and skips its destroy call.
                job.recognizer = null;
                return;
            case 1:
                SessionJob job2 = this.captioner;
                SpeechRecognizer speechRecognizer3 = job2.recognizer;
                if (speechRecognizer3 != null) {
                    speechRecognizer3.destroy();
                }
                // SpeechRecognizer must be created and used on the application's main thread, so
                // these steps rely on this runnable running there.
                SpeechRecognizer newRecognizer = SpeechRecognizer.createSpeechRecognizer(job2.context);
                newRecognizer.setRecognitionListener(new CaptionRecognitionListener(0, job2));
                job2.recognizer = newRecognizer;
                job2.startListening();
                return;
            case 2:
                this.captioner.startListening();
                return;
            default:
                SessionJob job3 = this.captioner;
                // Recreate the recognizer only while captions are still active
                if (job3.active) {
                    SpeechRecognizer speechRecognizer4 = job3.recognizer;
                    if (speechRecognizer4 != null) {
                        speechRecognizer4.destroy();
                    }
                    SpeechRecognizer newRecognizer2 = SpeechRecognizer.createSpeechRecognizer(job3.context);
                    newRecognizer2.setRecognitionListener(new CaptionRecognitionListener(0, job3));
                    job3.recognizer = newRecognizer2;
                    job3.startListening();
                    return;
                }
                return;
        }
    }
}
