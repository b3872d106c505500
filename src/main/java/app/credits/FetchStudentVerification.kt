/*
 * Returns the user's latest student verification row, taken from rows sorted by created_at
 * descending with limit 1, giving only status, institution, validity end and review note.
 */
package app.credits

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class FetchStudentVerification(
    private val repository: CreditsRepository,
    private val userId: String,
) {
    // Empty object when the student has never submitted.
    suspend operator fun invoke(): JsonElement = repository.client.value.selectRows(
        "student_verifications",
        "select=status,institution_name,valid_until,review_note" +
                "&user_id=eq." + userId + "&order=created_at.desc&limit=1",
    ).firstOrNull() ?: JsonObject(emptyMap())
}
