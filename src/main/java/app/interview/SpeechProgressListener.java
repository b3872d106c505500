/*
 * Mirrors text-to-speech progress into the session's listeningState flow. It publishes true when
 * an utterance starts and false when it finishes or fails, and the utterance id is ignored.
 */
package app.interview;

import android.speech.tts.UtteranceProgressListener;

import ca.n0_2;

// Tracks when text-to-speech starts and finishes an utterance.
public final class SpeechProgressListener extends UtteranceProgressListener {
    public final SpeechInput session;

    public SpeechProgressListener(SpeechInput speechInput) {
        this.session = speechInput;
    }

    @Override
    public final void onDone(String str) {
        n0_2 mutableStateFlow = this.session.listeningState;
        Boolean valueOf = Boolean.valueOf(false);
        mutableStateFlow.i(null, valueOf);
    }

    @Override
    public final void onError(String str) {
        n0_2 mutableStateFlow = this.session.listeningState;
        // A failure publishes false just as completion does, so the flag cannot stay true after a
        // failed utterance.
        Boolean valueOf = Boolean.valueOf(false);
        mutableStateFlow.i(null, valueOf);
    }

    @Override
    public final void onStart(String str) {
        n0_2 mutableStateFlow = this.session.listeningState;
        Boolean valueOf = Boolean.valueOf(true);
        mutableStateFlow.i(null, valueOf);
    }
}
