/*
 * Loads the profile through safeCall and, in one _state update, stores the raw result along with
 * form fields read from its basics and its first idTypes entry.
 */
package app.idcard

import app.core.call.safeCall
import app.me.JsonFields
import kotlinx.coroutines.flow.update

/**
 * Loads the stored identity profile and pre-fills the form fields from it.
 */
suspend fun IdentityViewModel.updateProfile() {
    val response = safeCall { repository.loadProfile() }
    val bodyDecoded = response.getOrNull()
    _state.update { oldState ->
        val f = bodyDecoded?.basics
        oldState.copy(
            data = response,
            displayName = JsonFields.getStringOrNull("legal_name", f)
                ?: JsonFields.getStringOrNull("full_name", f) ?: "",
            dob = JsonFields.getStringOrNull("date_of_birth", f),
            nationality = JsonFields.getStringOrNull("nationality", f)
                ?: JsonFields.getStringOrNull("country", f) ?: "IN",
            number = bodyDecoded?.idTypes?.firstOrNull()?.let { firstOrNull ->
                JsonFields.getStringOrNull("code", firstOrNull)
            } ?: "",
        )
    }
}
