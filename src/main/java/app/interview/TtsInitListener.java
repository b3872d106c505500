/*
 * Handles the TextToSpeech init status: 0 (TextToSpeech.SUCCESS) sets speakEnabled. When the
 * engine exists, it then applies the default locale, a 0.95 speech rate and a
 * SpeechProgressListener. Any other status clears speakEnabled.
 */
package app.interview;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SpeechInput session;

    public TtsInitListener(SpeechInput speechInput) {
        this.session = speechInput;
    }

    @Override
    public final void onInit(int i) {
        boolean z = i == 0;
        this.session.speakEnabled = z;
        if (z) {
            TextToSpeech textToSpeech = this.session.tts;
            // Each step rereads session.tts and checks it for null, so a missing engine skips
            // setup while speakEnabled stays true.
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.getDefault());
            }
            TextToSpeech textToSpeech2 = this.session.tts;
            if (textToSpeech2 != null) {
                textToSpeech2.setSpeechRate(0.95f);
            }
            TextToSpeech textToSpeech3 = this.session.tts;
            if (textToSpeech3 != null) {
                textToSpeech3.setOnUtteranceProgressListener(new SpeechProgressListener(this.session));
            }
        }
    }
}
