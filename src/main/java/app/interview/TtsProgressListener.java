/*
 * Mirrors text-to-speech playback into the MeetApi's speakingState: it is set to TRUE when an
 * utterance starts and to FALSE when one finishes or fails. The utterance id is ignored, so every
 * utterance updates the same state.
 */
package app.interview;

import android.speech.tts.UtteranceProgressListener;

import n9.h0_2;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final MeetApi recording$delegate;

    public TtsProgressListener(MeetApi recording$delegate) {
        this.recording$delegate = recording$delegate;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String utteranceId) {
        MeetApi speech = this.recording$delegate;
        h0_2 stateFlow = speech.speakingState;
        Boolean value = Boolean.FALSE;
        stateFlow.i(null, value);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String utteranceId) {
        MeetApi speech = this.recording$delegate;
        h0_2 stateFlow = speech.speakingState;
        // An error clears the speaking state exactly as completion does, so the state does not
        // stay TRUE after a failed utterance.
        Boolean value = Boolean.FALSE;
        stateFlow.i(null, value);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String utteranceId) {
        MeetApi speech = this.recording$delegate;
        speech.speakingState.i(null, Boolean.TRUE);
    }
}
