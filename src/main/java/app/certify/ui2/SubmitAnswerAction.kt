/*
 * Saves an answer for the question and reacts to the result.
 */
package app.certify.ui2

import android.os.SystemClock
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import com.fenlelix.onecareer.feature.certify.SaveResult

internal class SubmitAnswerAction(private val owner: ExamViewModel, private val q: AttemptQuestion) {
    suspend fun invoke() {
        // A thrown error or a null result ends the call silently.
        val r: SaveResult = runCatching {
            owner.answerStore.saveAnswer(owner.certId, q.id, null, null, 0)
        }.getOrNull() ?: return
        if (r.ok) {
            owner.timer?.let { t ->
                val left = r.remainingSec
                val now = SystemClock.elapsedRealtime()
                if (left != null) {
                    // Re-syncs the deadline from the server count, so remainingSec 90 gives now
                    // plus 90_000 ms.
                    t.untilMillis = now + left * 1000L
                }
            }
        } else if (r.error == "closed") {
            owner.finish(false)
        } else if (r.error == "time_over") {
            owner.timer?.let { t ->
                val now = SystemClock.elapsedRealtime()
                // Setting the deadline to now makes the countdown read zero on its next tick.
                t.untilMillis = now
            }
        }
    }
}
