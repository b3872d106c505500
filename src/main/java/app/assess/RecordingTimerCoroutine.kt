/*
 * Updates the elapsed-time state for an in-progress recording and hands off to the renderer's stop
 * routine when the cap is hit.
 */
package app.assess

import android.media.MediaRecorder
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.ui3.QuestionRenderer
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import kotlinx.coroutines.delay

/** Ticks the recording clock every 250ms and stops the recording once it
 *  reaches 5 minutes. */
private suspend fun recordingTimer(
  recorderState: MutableState<MediaRecorder?>,
  recordingClock: MutableLongState,
  elapsedMillis: MutableLongState,
  session: ExamViewModel,
  question: AssessQuestion,
  fileState: MutableState<FileAnswer?>,
  flaggedState: MutableState<Boolean>,
) {
  // The loop ends as soon as the recorder state is cleared, so a stop from elsewhere also ends
  // this timer.
  while (recorderState.value != null) {
    // Elapsed time is measured on the monotonic elapsedRealtime clock from the start time held in
    // recordingClock.
    elapsedMillis.longValue = SystemClock.elapsedRealtime() - recordingClock.longValue
    if (elapsedMillis.longValue >= 300_000L) {
      QuestionRenderer.stopRecording(
        session, question, recorderState, fileState, recordingClock, flaggedState,
      )
      return
    }
    delay(250L)
  }
}
