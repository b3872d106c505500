package app.teltanex

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.rating.errorMessage
import kotlinx.serialization.json.JsonObject

/** Creates a share card link and updates the screen state. */
class TeltaNexLoader(
    private val repository: ShareCardRepository,
    private val loading: MutableState<Boolean>,
    private val result: MutableState<JsonObject?>,
    private val refresh: MutableIntState,
) {

    /** Calls the create RPC; on success stores the card and bumps the refresh counter, else returns an error message. */
    suspend fun load(label: String?, fields: List<String>, expiresInDays: Int): String? {
        val card = try {
            repository.createShareCard(label, fields, expiresInDays)
        } catch (e: Throwable) {
            // Returning early leaves loading and result unchanged, so the caller must clear
            // loading on error.
            return e.errorMessage()
        }
        loading.value = false
        result.value = card
        // Bumping the counter makes anything keyed on it run again.
        refresh.intValue += 1
        return null
    }
}
