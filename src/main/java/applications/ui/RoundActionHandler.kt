/*
 * Acts as a two-argument callback for one round: kind 0 reschedules it through the store, any
 * other kind marks it cancelled, and either path hands the work to startAction, whose clearError
 * callback resets the shared busy flag.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.applications.RoundRow
import java.time.Instant

/** Reschedule ([kind] 0) and cancel callbacks for a single round. */
class RoundActionHandler(
    private val model: ApplicationDetailStore,
    private val round: RoundRow,
    private val busyState: MutableState<Boolean>,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Arguments are untyped, so the casts below throw if a caller passes values of other types.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? = when (kind) {
        0 -> {
            val at = arg0 as Instant
            val note = arg1 as String
            model.startAction(
                "resched",
                clearError = { busyState.value = false }
            ) {
                model.rescheduleRound(round.id, at, note)
            }
            Unit
        }
        else -> {
            val by = arg0 as String
            val reason = arg1 as String
            model.startAction(
                "cancel",
                "Round cancelled.",
                clearError = { busyState.value = false }
            ) {
                // The offline fallback RoundMove carries the same status, result and reason that
                // the update block writes.
                model.saveAndSync(
                    verb = SaveVerb.UPDATE,
                    fallback = SyncOp.RoundMove(
                        table = "application_rounds",
                        id = round.id,
                        status = "cancelled",
                        result = by,
                        cancelReason = reason,
                    ),
                    table = "application_rounds",
                    id = round.id,
                ) {
                    put("status", "cancelled")
                    put("result", by)
                    put("cancel_reason", reason)
                    // Outcome notes are copied from the reason only when the result is fail.
                    if (by == "fail") put("outcome_notes", reason)
                }
            }
            Unit
        }
    }

}
