/*
 * Writes portfolio profile changes to a remote store and reads theme lists, keyed by the signed-in
 * user id from the session. updateUsername validates the name, patches the profiles table, then
 * saves a merged settings object, returning an error string or null. setActiveTheme calls a server
 * procedure and then saves a similar merged patch. Each id lookup throws MissingTokenException
 * when no user id is present.
 */
package app.portfolio

import app.di.AppContainer
import continuation.RowKeys
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import me.ApiRequestBuilder
import me.MissingTokenException
import me.ErrorState

internal class PortfolioRepository(
    private val client: AppContainer,
) {
    /**
     * Called inside each request rather than at construction, so a missing session only fails the
     * call that needs it.
     */
    private fun currentUserId(): String = client.sessionRepository.userId()
        ?: throw MissingTokenException()

    /**
     * Returns null on success or a user-facing message. The settings save runs only after the
     * profile update succeeds, so a failure in the first step leaves settings unwritten.
     */
    suspend fun updateUsername(raw: String, settings: JsonObject?, isPublic: Boolean): String? {
        val value = ProfileValidation.normalize(raw)
        // A validation message is returned before any network call. For example, "  Ana.B "
        // becomes "ana.b" and passes.
        ProfileValidation.validateUsername(value)?.let { return it }
        val patch = buildJsonObject {
            put("username", value)
            put("portfolio_public", isPublic)
        }
        // Any Throwable is caught and mapped to a message. A null result here means the update
        // went through.
        val profileUpdateError = try {
            client.getProfileRepository().update(
                table = "profiles",
                query = "id=eq.${currentUserId()}",
                request = patch,
            )
            null
        } catch (throwable: Throwable) {
            // Duplicate-key errors are reported as a taken username
            val mapped = ErrorState.from(throwable)
            // 23505 is the SQL unique-violation code. Matching on it or on the word "duplicate"
            // covers errors that carry only one of the two.
            if (mapped.code == "23505" || mapped.message?.contains("duplicate", ignoreCase = true) == true) {
                "That username is taken"
            } else {
                mapped.message
            }
        }
        if (profileUpdateError != null) return profileUpdateError
        return try {
            // The patch is laid over settings, or over an object holding just the id when settings
            // is null, so patch keys win on conflict.
            client.getSettingsRepository().save(
                key = "profile",
                value = JsonObject((settings ?: buildJsonObject { put("id", currentUserId()) }) + patch),
                options = RowKeys(sortKey = "full_name", filter = null),
            )
            null
        } catch (throwable: Throwable) {
            val mapped = ErrorState.from(throwable)
            if (mapped.code == "23505" || mapped.message?.contains("duplicate", ignoreCase = true) == true) {
                "That username is taken"
            } else {
                mapped.message
            }
        }
    }

    /**
     * Runs two selects in sequence. The first gets the user's own themes, newest first; the second
     * gets up to 24 approved gallery themes ordered by use count. Results are returned under
     * "mine" and "gallery".
     */
    suspend fun loadThemes(): JsonObject {
        return buildJsonObject {
            val mine = client.getProfileRepository().select(
                table = "portfolio_themes",
                query = "select=id,slug,name,description,status,updated_at&owner_id=eq.${currentUserId()}&order=updated_at.desc",
            )
            put("mine", mine)
            val gallery = client.getProfileRepository().select(
                table = "portfolio_themes",
                query = "select=id,slug,name,description,uses_count,owner_id&status=eq.approved&is_gallery=eq.true&order=uses_count.desc&limit=24",
            )
            put("gallery", gallery)
        }
    }

    /**
     * "builtin:bold" gives builtin "bold" and p_theme null, while "abc" gives builtin null and
     * p_theme "abc". The procedure runs first, so if it throws, settings are not saved.
     */
    suspend fun setActiveTheme(theme: String, settings: JsonObject?) {
        // Built-in themes arrive as "builtin:<name>", others as a theme id
        val builtin = theme.removePrefix("builtin:").takeIf { theme.startsWith("builtin:") }
        client.getProfileRepository().rpc(
            path = "use_portfolio_theme",
            body = ApiRequestBuilder.params(
                "p_theme" to (if (builtin == null) theme else null),
                "p_builtin" to builtin,
            ),
        )
        // Exactly one of the two fields is non-null, which clears whichever kind of theme was set
        // before.
        val patch = buildJsonObject {
            put("portfolio_theme_id", if (builtin == null) JsonPrimitive(theme) else JsonNull)
            put("portfolio_builtin", builtin?.let { JsonPrimitive(it) } ?: JsonNull)
        }
        client.getSettingsRepository().save(
            key = "profile",
            value = JsonObject((settings ?: buildJsonObject { put("id", currentUserId()) }) + patch),
            options = RowKeys(sortKey = "full_name", filter = null),
        )
    }
}
