/*
 * Acts as the five-argument save callback for a new activity. Each call packs the title, location,
 * day and start instant into an ActivityOutcome and launches the repository's saveWithReminder in
 * the given scope.
 */
package app.activities

import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import kotlin.jvm.functions.Function5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import runtime.StateHolder
import theme.SnackbarHost2

/** Starts saving a new activity from the entered fields; the trailing flag is not used. */
class CreateActivityAction(
    val scope: CoroutineScope,
    val onLoad: ActivityRepository,
    val onSaveLabelForUtcZone: HapticHelper,
    val onPendingRequest: SnackbarHost2,
    val state: StateHolder<String?>
) : Function5<String, String?, LocalDate?, Instant?, Boolean, Unit> {
    /**
     * Returns as soon as the coroutine is launched; any exception from the save goes to the scope,
     * not to the caller.
     */
    override operator fun invoke(
        title: String,
        location: String?,
        day: LocalDate?,
        startAt: Instant?,
        allDay: Boolean
    ) {
        scope.launch {
            // The sixth field is always false, and needsConfirmation is false, so the save goes
            // ahead without a confirmation step.
            onLoad.saveWithReminder(
                ActivityOutcome(title, location, day, startAt, null, false, null, false, false),
                needsConfirmation = false,
                onSaveLabelForUtcZone,
                onPendingRequest,
                state
            )
        }
    }
}
