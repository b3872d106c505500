/*
 * Submits proctoring consent and, only if the submission succeeds, moves the UI to the exam phase
 * and schedules the session. A non-null code from the repository, or any thrown error, becomes an
 * error message instead. Every path resets starting to false.
 */
package app.assess

import com.fenlelix.onecareer.feature.assess.AssessOverview
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import messages.UiText
import messages.fromThrowable
import proctor.ProctorConsent

/** Submits the consent payload with its negative_accepted flag, then starts the exam queue. */
class SubmitConsentJob(
    private val session: ProctorConsent,
    private val negativeAccepted: Boolean,
    private val viewModel: AssessQueueViewModel,
    private val overview: AssessOverview,
) {
    suspend fun run() {
        val vm = viewModel
        try {
            // Map plus lets this negative_accepted entry override any key of the same name from
            // toJson.
            val payload = session.toJson() + mapOf("negative_accepted" to JsonPrimitive(negativeAccepted))
            // A non-null result is an error code, and the method returns while the phase is
            // unchanged.
            vm.repository.submitConsent(vm.invite, JsonObject(payload))?.let { code ->
                vm._uiState.update { it.copy(starting = false, error = AssessMessages.messageFor(code)) }
                return
            }
            vm._uiState.update { it.copy(phase = AssessPhase.EXAM, starting = false) }
            // Set to true when the consent has monitoring on or the level is OFF, e.g. monitoring
            // false with level OFF gives true.
            vm.scheduleSync(overview, screenshotMonitored = session.monitoring || overview.level == ProctoringLevel.OFF,
                snapshotsEnabled = session.snapshots)
        } catch (e: Throwable) {
            vm._uiState.update { it.copy(starting = false, error = UiText.fromThrowable(e)) }
        }
    }
}
