/*
 * Stores a round through the repository, then adds a matching row, built from the form, to local
 * state.
 */
package applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow

/** Saves a new round for [step] and inserts it into the detail's sorted round list. */
suspend fun ApplicationDetailStore.saveFollowup(step: Int, form: RoundForm) {
    // The returned id keys the new row, so the state update waits for this call.
    val roundId = roundRepository.addRound(appId, step, form)
    // Blank title, place and notes become null; roundOrder re-sorts the whole list after
    // appending.
    update { state ->
        state.copy(
            rounds = (
                state.rounds + RoundRow(
                    roundId,
                    appId,
                    step,
                    form.type,
                    form.title.takeUnless { it.isBlank() },
                    form.at?.toString(),
                    form.durationMin,
                    form.mode,
                    form.place.takeUnless { it.isBlank() },
                    form.notes.takeUnless { it.isBlank() },
                )
                ).sortedWith(roundOrder),
        )
    }
}
