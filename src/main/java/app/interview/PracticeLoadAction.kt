/*
 * Runs as a suspending action in a given scope. It clamps the requested question count and asks
 * the view model's repository for an exam. On a non-empty result it resets paging and sets a
 * countdown deadline from the duration text. An empty result or a failure sets a user-facing
 * message instead. Loading is cleared in every case except cancellation.
 */
package app.interview

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Loads a practice exam for the chosen skill and question count, then starts its countdown. */
class PracticeLoadAction(
    private val store: PracticeViewModel,
    private val skillText: MutableState<String>,
    private val countText: MutableState<String>,
    private val message: MutableState<String?>,
    private val questions: MutableState<List<PracticeItem>?>,
    private val pageIndex: MutableIntState,
    private val screen: MutableState<List<PracticeItem>>,
    private val durationText: MutableState<String>,
    private val deadline: MutableLongState,
    private val remaining: MutableLongState,
    private val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Counts outside 3..30 are clamped, so "50" becomes 30 and "1" becomes 3; text that is
            // not an integer falls back to 8.
            val n = countText.value.toIntOrNull()?.coerceIn(3, 30) ?: 8
            store.repository.fetchPracticeExam(skillText.value, n)
        }
            .onSuccess { built ->
                if (built.isEmpty()) {
                    message.value =
                        "No questions match yet. Try another skill or leave it empty."
                } else {
                    questions.value = built
                    pageIndex.intValue = 0
                    screen.value = emptyList()
                    val now = SystemClock.elapsedRealtime()
                    val minutes = durationText.value.toIntOrNull() ?: 20
                    // The deadline uses the elapsed-realtime clock, which ignores wall-clock
                    // changes. The Long multiplier keeps the product from overflowing Int; for
                    // example, 20 minutes adds 1,200,000 ms.
                    deadline.longValue = now + minutes * 60_000L
                    // The clock is read a second time here, so remaining starts a few milliseconds
                    // below the full duration.
                    remaining.longValue = deadline.longValue - SystemClock.elapsedRealtime()
                }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                message.value = ChatException.actionable(error).message
            }
        // Reached after success, empty result and failure alike, because runCatching keeps the
        // error from propagating; cancellation is rethrown and stops here.
        loading.value = false
    }
}
