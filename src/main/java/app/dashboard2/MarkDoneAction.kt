/*
 * Acts on how the done snackbar closed; the title shown is first passed through g9.o_2.a0 with 40.
 */
package app.dashboard2

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.core.platform.WidgetRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w0.e5_2
import w0.n5_2

// Shows a "Marked done" snackbar; Undo clears the mark, otherwise the activity is completed and widgets refresh
class MarkDoneAction(
    private val snackbarHost: e5_2,
    private val task: TaskItem,
    private val viewModel: DashboardViewModel,
    private val context: Context
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        val r = snackbarHost.b("Marked “${g9.o_2.a0(40, task.title)}” done", "Undo")
        // ActionPerformed means the Undo label was tapped; every other result counts as keeping
        // the mark.
        if (r == n5_2.ActionPerformed) {
            // Undo only reverts the local mark, since completion is queued solely in the other
            // branch.
            viewModel.setItemDone(task.key, false)
        } else {
            // Completion runs in viewModelScope rather than this scope; a task without an activity
            // id skips it but still refreshes widgets.
            task.activityId?.let { id ->
                viewModel.viewModelScope.launch(block = CompleteActivity(viewModel, id))
            }
            WidgetRefresh.refresh(context)
        }
    }
}
