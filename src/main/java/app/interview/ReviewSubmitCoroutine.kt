package app.interview

import android.os.SystemClock
import app.ai.chat.ChatException
import app.ui.ResultNotifier
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Submits the graded practice answer, updates the review label and reports the chosen grade,
 * or shows the error message when submission fails. The busy flag is cleared afterwards.
 */
class ReviewSubmitCoroutine(
	val repository: DailySetRepository,
	val practiceItem: PracticeItem,
	val dayOffset: Int,
	val answerState: A0.j0_2<String>,
	val ratingField: A0.j0_2<GradeResult?>,
	val controller: A0.o0_2,
	val clock: ResultNotifier,
	val skipDelay: Boolean,
	val onComplete: (Int) -> Unit,
	val nextReviewLabel: A0.j0_2<String?>,
	val errorLabel: A0.j0_2<String?>,
	val busyFlag: A0.j0_2<String>
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		runCatching {
			val id = practiceItem.id
			val answer = answerState.value
			val rating = ratingField.value
			// Seconds spent since the answer panel was opened
			val elapsedSeconds = ((SystemClock.elapsedRealtime() - controller.e()) / 1000).toInt()
			repository.submitReview(id, dayOffset, answer, rating, elapsedSeconds)
		}.onSuccess { sm2State ->
			val reps = sm2State.reps
			// reps of 0 or 1 gives "Back tomorrow"; reps 3 gives "Next review in 3 days".
			val text = if (reps <= 1) "Back tomorrow" else "Next review in $reps days"
			nextReviewLabel.value = text
			clock.notifySuccess()
			// The label stays visible for 900 ms before onComplete runs, or for no time when
			// skipDelay is set.
			val delayMillis: Long = if (skipDelay) 0L else 900L
			delay(delayMillis)
			onComplete(dayOffset)
		}.onFailure { error ->
			errorLabel.value = A0.o_2.h(ChatException.Companion, error)
			clock.notifyFailure()
		}
		// Runs after both success (including the delay) and failure, so the busy flag is always
		// cleared.
		busyFlag.value = ""
	}
}
