package feature.applications.ui

import app.assess.RoundsMapper

/** Saves a round through the repository and emits the resulting event. */
internal suspend fun AppDetailLoader.submitRound(index: Int, form: RoundForm) {
    // The emitted event carries the id returned by saveRound.
    val id = applicationsRepository.saveRound(appId, index, form)
    emit(RoundsMapper(id, this, index, form))
}
