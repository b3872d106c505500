/*
 * Polls every 250 ms while a recorder is set, recomputing elapsed from the monotonic
 * elapsedRealtime clock against started. At 300,000 ms it stops the recording through the question
 * renderer and returns. Clearing recorder elsewhere ends the loop at the next check.
 */
package app.assess

import androidx.compose.runtime.MutableLongState
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import kotlinx.coroutines.delay

/** While recording, keeps [elapsed] current and stops the recording once five minutes have passed. */
internal suspend fun runRecordingTimeout(
    recorder: androidx.compose.runtime.MutableState<android.media.MediaRecorder?>,
    started: MutableLongState,
    elapsed: MutableLongState,
    proctor: AssessSession,
    question: AssessQuestion,
    recordedFile: androidx.compose.runtime.MutableState<java.io.File?>,
    playing: androidx.compose.runtime.MutableState<Boolean>,
) {
    while (recorder.value != null) {
        elapsed.longValue = android.os.SystemClock.elapsedRealtime() - started.longValue
        if (elapsed.longValue >= 300_000L) {
            app.assess.ui.AssessQuestionRenderer.stopRecording(
                proctor, question, recorder, recordedFile, started, playing,
            )
            return
        }
        delay(250L)
    }
}
