/*
 * Handles Android speech recognizer callbacks for a CallSession. Results go to onTranscript, and
 * both results and recoverable errors post another SpeechRecognizerTask through owner.handler.
 */
package app.meet

import android.os.Bundle
import android.speech.RecognitionListener

class SpeechRecognitionListener(val owner: CallSession) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {
    }
    override fun onBeginningOfSpeech() {
    }
    override fun onRmsChanged(rmsdB: Float) {
    }
    override fun onBufferReceived(bs: ByteArray?) {
    }
    override fun onEndOfSpeech() {
    }

    override fun onPartialResults(partialResults: Bundle?) {
    }
    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onResults(results: Bundle) {
        // A success resets the error streak, so the backoff starts again at 800 ms.
        owner.errorCount = 0
        // Only the top hypothesis is used; blank text is dropped and long text is cut to 500
        // characters.
        results.getStringArrayList("results_recognition")
            ?.firstOrNull()
            ?.let { string -> string.trim().toString().takeIf { it.length > 0 } }
            ?.let { text -> owner.onTranscript.invoke(text.take(500), System.currentTimeMillis()) }
        // Restarts 150 ms later, but only while the session is still listening.
        if (owner.listening) owner.handler.postDelayed(SpeechRecognizerTask(owner, 2), 150L)
    }

    override fun onError(error: Int) {
        when (error) {
            // speech timeout or no match: listen again
            6, 7 ->
                if (owner.listening) owner.handler.postDelayed(SpeechRecognizerTask(owner, 2), 150L)
            9 -> { // insufficient permission: stop, then tell the user
                owner.stopRecognition()
                owner.onNotice.invoke("Microphone permission is needed for captions.")
            }
            else -> {
                // Linear backoff: the first error waits 800 ms and the fifth waits 4000 ms; the
                // sixth in a row stops captions.
                val n = owner.errorCount + 1
                owner.errorCount = n
                if (n >= 6) {
                    owner.stopRecognition()
                    owner.onNotice.invoke("Captions stopped: this phone couldn't run speech recognition during the call.")
                } else {
                    owner.handler.postDelayed(SpeechRecognizerTask(owner, 3), n * 800L)
                }
            }
        }
    }
}
