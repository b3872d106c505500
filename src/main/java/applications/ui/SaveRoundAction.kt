package applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow
import java.time.Instant

internal class SaveRoundAction(
    private val store: ApplicationDetailStore,
    private val row: RoundRow,
    private val instant: Instant,
    private val note: String,
) {
    /** Saves the round's new time and hands the returned message to the store. */
    suspend operator fun invoke() {
        val message = store.roundRepository.rescheduleRound(
            roundId = row.id,
            instant = instant,
            note = note,
        )
        // The store is finished only after the reschedule call returns; if the call throws, finish
        // is skipped.
        store.finish(message)
    }
}
