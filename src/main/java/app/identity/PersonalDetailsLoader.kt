/*
 * Runs the identity fetch and catches any failure, derives name, birth date, nationality and ID
 * type from the result, then writes all of them to the view model state in one update.
 */
package app.identity

import app.ui3.runSuspendCatching
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

// Loads the own identity and prefills the editable fields from it.
internal class PersonalDetailsLoader(private val viewModel: IdentityViewModel) {
    suspend fun load() {
        val loaded = runSuspendCatching { ConfigFetchLambda(viewModel).invoke() }
        val identity = loaded.getOrNull()
        val b = identity?.basics
        // legal_name wins over full_name, and the name is empty when neither is found.
        val legal =
            JsonFieldReader.getString("legal_name", b) ?: JsonFieldReader.getString("full_name", b)
                ?: ""
        val dob = JsonFieldReader.getString("date_of_birth", b)
        val nat =
            JsonFieldReader.getString("nationality", b)
                ?: JsonFieldReader.getString("country", b) ?: "IN"
        val firstId = identity?.idTypes?.firstOrNull() as JsonObject?
        val idType = firstId?.let { JsonFieldReader.getString("code", it) }
        // The raw result, including a failed one, is stored as me next to the derived fields.
        viewModel.state.update { it.copy(me = loaded, legal = legal, dob = dob, nat = nat, idType = idType ?: "") }
    }
}
