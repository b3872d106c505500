package app.contacts2

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import errors.errorMessage

/** Loads the full detail of one contact; on failure keeps the error message instead. */
suspend fun loadContactDetail(
    repository: ContactsRepository,
    row: ContactRow,
    detail: MutableState<Pair<*, *>?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    try {
        detail.value = repository.fetchDetail(row.id)
        // Clears an error left by an earlier failed load.
        error.value = null
    } catch (thrown: Throwable) {
        // On failure the previous detail stays in place.
        error.value = errorMessage(thrown)
    }
    // Loading ends after success and failure alike.
    loading.value = false
}
