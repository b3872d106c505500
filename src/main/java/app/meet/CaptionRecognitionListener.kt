/*
 * Turns Android speech recognizer callbacks into a continuous captioning loop for the
 * CaptionSession passed in as value. Each final result clears the session's error count and hands
 * the first trimmed hypothesis, with a timestamp, to session.onResult. While the session stays
 * active, the listener then posts a restart to the session handler after 150 ms. Errors either
 * restart the same way, end captions with a fatal report, or retry after a delay that grows with
 * the number of errors since the last result. variant only picks which task type is posted, and
 * how a fatal stop is carried out and worded.
 */
package app.meet

import android.os.Bundle
import android.speech.RecognitionListener
import proctor.RecognizerTask

/**
 * value must be a CaptionSession, since both callbacks that act on it cast it without a check; any
 * other type throws ClassCastException there.
 */
class CaptionRecognitionListener(
    val variant: Int,
    val value: Any
) : RecognitionListener {

    /**
     * This callback, like the buffer, event, readiness, partial and level callbacks, only reads
     * variant and has no effect.
     */
    override fun onBeginningOfSpeech() {
        val c = variant
    }

    override fun onBufferReceived(bytes: ByteArray) {
        val c = variant
    }

    override fun onEndOfSpeech() {
        val c = variant
    }

    // Error 6 (speech timeout) and 7 (no match) just restart listening,
    // 9 (insufficient permissions) stops at once, anything else retries with a growing delay.
    override fun onError(error: Int) {
        // A nonzero variant posts RecognizerTask and stops by clearing active and posting code 1;
        // variant 0 posts CaptionTask and calls session.stop() instead.
        if (variant != 0) {
            val session = value as CaptionSession
            val handler = session.handler
            if (error == 6 || error == 7) {
                if (session.active) {
                    handler.postDelayed(RecognizerTask(session, 2), 150L)
                }
            } else if (error == 9) {
                session.active = false
                handler.post(RecognizerTask(session, 1))
                // This branch reports a short code, while the variant 0 branch passes a sentence
                // meant for the user.
                session.onFatal("permission")
            } else {
                // errors counts consecutive failures and is reset in onResults. The delay is 800
                // ms times the new count, so the first error waits 800 ms, the fifth waits 4000
                // ms, and the sixth stops captions instead.
                val next = session.errors + 1
                session.errors = next
                if (next >= 6) {
                    session.active = false
                    handler.post(RecognizerTask(session, 1))
                    session.onFatal("recognizer_error_$error")
                } else {
                    handler.postDelayed(RecognizerTask(session, 3), 800L * next)
                }
            }
        } else {
            val session = value as CaptionSession
            val handler = session.handler
            if (error == 6 || error == 7) {
                if (session.active) {
                    handler.postDelayed(CaptionTask(session, 2), 150L)
                }
            } else if (error == 9) {
                session.stop()
                session.onFatal("Microphone permission is needed for captions.")
            } else {
                val next = session.errors + 1
                session.errors = next
                if (next >= 6) {
                    session.stop()
                    session.onFatal("Captions stopped: this phone couldn't run speech recognition during the call.")
                } else {
                    val session2 = value as CaptionSession
                    val handler2 = session2.handler
                    handler2.postDelayed(CaptionTask(session2, 3), 800L * next)
                }
            }
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        val c = variant
    }

    override fun onPartialResults(partialResults: Bundle?) {
        val c = variant
    }

    override fun onReadyForSpeech(params: Bundle?) {
        val c = variant
    }

    override fun onResults(results: Bundle) {
        if (variant != 0) {
            val session = value as CaptionSession
            session.errors = 0
            val matches = results.getStringArrayList("results_recognition")
            if (matches != null) {
                val first = matches.firstOrNull()
                if (first != null) {
                    var trimmed: String? = first.trim()
                    // A hypothesis that is empty after trimming is dropped, so a blank result
                    // sends nothing to onResult but still restarts listening below.
                    if (trimmed != null && trimmed.length <= 0) {
                        trimmed = null
                    }
                    if (trimmed != null) {
                        // Text longer than 500 characters is cut to its first 500.
                        val truncated = trimmed.take(500)
                        session.onResult.invoke(truncated, System.currentTimeMillis())
                    }
                }
            }
            if (session.active) {
                val session2 = value as CaptionSession
                val handler = session2.handler
                handler.postDelayed(RecognizerTask(session2, 2), 150L)
            }
        } else {
            val session = value as CaptionSession
            session.errors = 0
            val matches = results.getStringArrayList("results_recognition")
            if (matches != null) {
                val first = matches.firstOrNull()
                if (first != null) {
                    var trimmed: String? = first.trim()
                    if (trimmed != null && trimmed.length <= 0) {
                        trimmed = null
                    }
                    if (trimmed != null) {
                        session.onResult.invoke(trimmed.take(500), System.currentTimeMillis())
                    }
                }
            }
            if (session.active) {
                val session2 = value as CaptionSession
                val handler = session2.handler
                handler.postDelayed(CaptionTask(session2, 2), 150L)
            }
        }
    }

    override fun onRmsChanged(rmsdB: Float) {
        val c = variant
    }
}
