package app.analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/*
 * On-device dictation as the interview note screen calls it (declared nowhere; written from its
 * calls): the recogniser's final text, its interim text, whether it listens and its last error,
 * started with a phrase handler and stopped with the text heard so far; the spoken mock interview
 * also reads questions out (TextToSpeech) and listens for a whole answer.
 */

/** [VoiceInputProvider.rememberVoiceInput] under the name the spoken mock interview calls. */
@Composable
fun rememberVoiceInput(): VoiceInput = VoiceInputProvider.rememberVoiceInput()

object VoiceInputProvider {
    /** A dictation session for this screen, released when the screen leaves. */
    @Composable
    fun rememberVoiceInput(): VoiceInput {
        val context = LocalContext.current
        val voice = remember(context) { VoiceInput(context) }
        DisposableEffect(voice) { onDispose { voice.release() } }
        return voice
    }
}

/** Android's SpeechRecognizer behind [transcript], [partialText], [isListening] and [error]. */
class VoiceInput(private val context: Context) {
    private val transcriptFlow = MutableStateFlow("")
    private val partialFlow = MutableStateFlow("")
    private val listeningFlow = MutableStateFlow(false)
    private val errorFlow = MutableStateFlow<String?>(null)
    private val speakingFlow = MutableStateFlow(false)
    private val levelFlow = MutableStateFlow(0f)
    val transcript: StateFlow<String> = transcriptFlow.asStateFlow()
    val partialText: StateFlow<String> = partialFlow.asStateFlow()
    val isListening: StateFlow<Boolean> = listeningFlow.asStateFlow()
    val error: StateFlow<String?> = errorFlow.asStateFlow()
    val partialTranscript: StateFlow<String> get() = partialText
    val isSpeaking: StateFlow<Boolean> = speakingFlow.asStateFlow()
    /** The microphone's level while listening, 0..1. */
    val soundLevel: StateFlow<Float> = levelFlow.asStateFlow()
    private var recognizer: SpeechRecognizer? = null
    private var tts: TextToSpeech? = null

    /** Listens; each interim result goes to [onPartial], each final phrase to [onFinal]. */
    fun start(onPartial: (String) -> Unit, onFinal: (String) -> Unit) {
        val r = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer = it }
        r.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) { listeningFlow.value = true }
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) { levelFlow.value = ((rmsdB + 2f) / 12f).coerceIn(0f, 1f) }
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {
                listeningFlow.value = false
                levelFlow.value = 0f
            }
            override fun onError(code: Int) {
                listeningFlow.value = false
                errorFlow.value = "Couldn't hear that (error $code). Try again."
            }
            override fun onResults(results: Bundle?) {
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()
                listeningFlow.value = false
                partialFlow.value = ""
                if (text.isNotBlank()) {
                    // Phrases of one listening run add up to the transcript.
                    transcriptFlow.value = listOf(transcriptFlow.value, text).filter { it.isNotBlank() }.joinToString(" ")
                    onFinal(text)
                }
            }
            override fun onPartialResults(partialResults: Bundle?) {
                val text = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()
                partialFlow.value = text
                onPartial(text)
            }
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        errorFlow.value = null
        partialFlow.value = ""
        r.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true),
        )
        listeningFlow.value = true
    }

    /** Stops listening and answers the interim text not yet handed on as a final phrase. */
    fun stop(): String {
        recognizer?.stopListening()
        listeningFlow.value = false
        return partialFlow.value.also { partialFlow.value = "" }
    }

    /** Listens for a new answer: the transcript starts empty. */
    fun startListening() {
        transcriptFlow.value = ""
        start({}, {})
    }

    fun stopListening() {
        if (listeningFlow.value) stop()
    }

    /** Reads [text] out. */
    fun speak(text: String) {
        speakingFlow.value = true
        val engine = tts
        if (engine == null) {
            // The first question is read once the engine is ready.
            tts = TextToSpeech(context) { status ->
                if (status != TextToSpeech.SUCCESS ||
                    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "question") != TextToSpeech.SUCCESS
                ) speakingFlow.value = false
            }.also { it.setOnUtteranceProgressListener(progress) }
        } else if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "question") != TextToSpeech.SUCCESS) {
            speakingFlow.value = false
        }
    }

    fun stopSpeaking() {
        tts?.stop()
        speakingFlow.value = false
    }

    private val progress = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) { speakingFlow.value = true }
        override fun onDone(utteranceId: String?) { speakingFlow.value = false }
        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) { speakingFlow.value = false }
    }

    fun release() {
        recognizer?.destroy()
        recognizer = null
        tts?.shutdown()
        tts = null
    }
}
