/*
 * Reads and writes the signed-in user's row in the profiles table, keyed by id. Both operations
 * throw SignedOutChatException when no user is signed in. updateCountry goes through
 * updateProfile, which sends only the columns it is given.
 */
package app.account2

import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.analytics.putString
import app.country.CountryUpdate
import com.fenlelix.onecareer.core.model.Profile
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

class ProfileRepository(
    private val rest: SupabaseRestClient,
    private val auth: SupabaseAuthRepository,
) {
    suspend fun fetchProfile(): Profile {
        val userId = auth.currentUserId() ?: throw SignedOutChatException()
        val query =
            "select=id,full_name,locale,ui_mode,life_stage,account_type,country_code,currency," +
                "date_format,avatar_path,timezone&id=eq.$userId&limit=1"
        val response = rest.selectRows("profiles", query)
        val decoded = rest.parser.decodeFromJsonElement(
            ListSerializer(Profile.serializer()),
            response,
        ).firstOrNull()
        // If no row exists yet, this returns a Profile with only id set and every other field at
        // its default.
        return decoded ?: Profile(id = userId)
    }

    suspend fun updateProfile(values: JsonObject) {
        val userId = auth.currentUserId() ?: throw SignedOutChatException()
        rest.updateRows("profiles", "id=eq.$userId", values)
    }

    suspend fun updateCountry(update: CountryUpdate) {
        updateProfile(
            buildJsonObject {
                putString("country_code", update.countryCode)
                // Currency is written only when given, so a null leaves the stored currency
                // unchanged.
                update.currency?.let { putString("currency", it) }
            },
        )
    }
}
