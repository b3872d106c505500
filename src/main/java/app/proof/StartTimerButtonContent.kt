package app.proof

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.jobs.ui.LoadingButton
import app.jobs.ui.LoadingLabel
import com.fenlelix.onecareer.feature.proof.PowTask

/**
 * Content of the buttons that start a task's timer: mode 0 fills the tonal button,
 * any other mode fills the text button.
 */
class StartTimerButtonContent(
    private val task: PowTask,
    private val runningTaskId: State<String?>,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Progress shows only while runningTaskId holds this task's id. Null or another task's id
        // shows the idle text.
        when (mode) {
            0 ->
                LoadingButton(
                    idleText = "Start the timer",
                    loadingText = "Starting…",
                    inProgress = runningTaskId.value == task.id,
                )

            else ->
                if (runningTaskId.value == task.id) {
                    LoadingLabel("Starting")
                } else {
                    Text("Start")
                }
        }
    }
}
