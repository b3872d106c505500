/*
 * Acts as the five-argument save callback when editing an existing activity. Each call builds an
 * ActivityOutcome from the fields and launches saveActivity with the record held in state and
 * isCreate set to false.
 */
package app.activities

import app.ai.ui.HapticHelper
import app.data.LocalRecord
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import kotlin.jvm.functions.Function5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import runtime.StateHolder
import theme.SnackbarHost2

/** Starts saving the entered fields as edits to an existing activity. */
class UpdateActivityAction(
    val scope: CoroutineScope,
    val onLoad: ActivityRepository,
    val state: LocalRecord,
    val onSaveLabelForUtcZone: HapticHelper,
    val onPendingRequest: SnackbarHost2,
    val navController: StateHolder<String?>
) : Function5<String, String?, LocalDate?, Instant?, Boolean, Unit> {
    /**
     * Returns right after launching; the save finishes later, and its failures go to scope, not to
     * the caller.
     */
    override operator fun invoke(
        title: String,
        location: String?,
        day: LocalDate?,
        startAt: Instant?,
        allDay: Boolean
    ) {
        scope.launch {
            // Unlike the create path, allDay is passed through here, and the existing record is
            // sent first so the edit applies to it.
            onLoad.saveActivity(
                state,
                ActivityOutcome(title, location, day, startAt, null, allDay, null, false, false),
                isCreate = false,
                onSaveLabelForUtcZone,
                onPendingRequest,
                navController
            )
        }
    }
}
