/*
 * Uploads the selfie bytes, then marks the ID check done with the returned status; if the upload
 * throws, state is left unchanged.
 */
package app.assess

import kotlinx.coroutines.flow.update

internal suspend fun AssessViewModel.statusUpdate(payload: ByteArray) {
    val status = examRepo.uploadSelfie(inviteId, payload)
    _uiState.update { it.copy(idState = "done", idMessage = status) }
}
