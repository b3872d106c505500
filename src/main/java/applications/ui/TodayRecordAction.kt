package applications.ui

import app.shared.OutlinedTextFieldNumShared
import java.time.LocalDate

/**
 * Records the round against today's date, then sends the round's update to the store.
 */
internal class TodayRecordAction(
    private val owner: ApplicationDetailStore,
    private val roundId: String,
) {
    suspend operator fun invoke() {
        // This uses the device's default time zone, so "today" changes at local midnight rather
        // than at UTC midnight.
        val today = LocalDate.now()
        owner.applicationRepository.updateStatus(
            owner.appId,
            roundId,
            today,
        )
        owner.submitApplicationUpdate(OutlinedTextFieldNumShared(roundId, 20))
    }
}
