package applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow

/** Cancels a round with the given reason/notes and shows the returned message, if any. */
suspend fun ApplicationDetailStore.cancelRound(round: RoundRow, reason: String, notes: String) {
    val message = journeyRepository.cancelRound(round.id, reason, notes)
    // A null result from cancelRound shows no message at all.
    if (message != null) {
        showMessage(message)
    }
}
