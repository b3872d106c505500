/*
 * Labels a task's start button in an enabled style and a disabled style.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.proof.PowTask

enum class StartTimerButton {
    startEnabled,
    startDisabled
    ;

    @Composable
    operator fun invoke(scope: RowScope, task: PowTask, startingTaskId: MutableState<String?>) {
        when (this) {
            // A progress label shows only while startingTaskId equals this task's id, so with "a"
            // stored task "a" reads "Starting…" and task "b" keeps "Start the timer".
            startEnabled -> Text(if (startingTaskId.value == task.id) "Starting\u2026" else "Start the timer")
            startDisabled -> Text(if (startingTaskId.value == task.id) "\u2026" else "Start")
        }
    }
}
