/*
 * Turns a save request from the UI into background work. invoke returns at once, and
 * SaveActivityCoroutine runs later in the given scope. It gets the title, notes, due date,
 * reminder time, repository, formatter, snackbar state and shared string state.
 */
package app.activities.flow

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.ui.lists.SnackbarHostState
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveActivityAction(
    private val scope: CoroutineScope,
    private val repository: ActivityRepository,
    private val formatter: ActionHandler,
    private val snackbarState: SnackbarHostState,
    private val stateStore: MutableState<String?>,
) : ComposableFunction4 {
    override fun invoke(title: String, notes: String?, dueDate: LocalDate?, reminderAt: Instant?, hasDue: Boolean) {
        // Because each call launches separately, two quick saves can run at the same time; nothing
        // here orders or cancels them.
        scope.launch {
            SaveActivityCoroutine(
                repository,
                title,
                notes,
                dueDate,
                reminderAt,
                formatter,
                snackbarState,
                stateStore,
            )
        }
    }
}
