package app.nav.routes

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiError
import kotlinx.serialization.json.c_2

/**
 * Creates a share link. Returns null on success (the form closes and the new
 * share is kept), otherwise an error message.
 */
fun createShareLink(
    repository: DriveRepository,
    showForm: MutableState<Boolean>,
    createdShare: MutableState<c_2?>,
    refreshKey: MutableIntState,
): suspend (String, List<String>, Int) -> String? = { label, fields, expiresInDays ->
    val result = runCatching { repository.createShare(label, fields, expiresInDays) }
    val error = result.exceptionOrNull()
    if (error == null) {
        // Runs only on success: close the form, keep the new share, then bump refreshKey.
        showForm.value = false
        // Cannot throw here, since error is null.
        createdShare.value = result.getOrThrow()
        refreshKey.intValue += 1
        null
    } else {
        ApiError.messageFor(error)
    }
}
