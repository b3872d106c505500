/*
 * Saves a user's username, public flag and portfolio theme choice to the remote profiles table,
 * and mirrors each change into the local profile record. It also reads the user's own and gallery
 * theme lists. Every call takes the user id from the session manager. The remote write or RPC runs
 * before the local putRecord, so a remote failure skips the local update.
 */
package app.profile

import app.ai.chat.ErrorMapper
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.data.RowKeys
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class PortfolioRepository(private val c: AppContainer) {

    /**
     * Throws SignedOutChatException when the session has no user id. Inside saveUsername's try
     * this is caught and returned as a message, while useTheme and loadThemes let it propagate.
     */
    fun currentUserId(): String = c.sessionManager.userId() ?: throw SignedOutChatException()

    /** Saves the username and public flag; returns an error message, or null on success. */
    suspend fun saveUsername(username: String, profile: JsonObject?, public: Boolean): String? {
        val name = UsernameRules.normalize(username)
        // Validation runs on the normalised name, so "  Ana.B " is saved as "ana.b".
        UsernameRules.validate(name)?.let { return it }
        val fields = buildJsonObject { put("username", name); put("portfolio_public", public) }
        return try {
            c.practiceRepository.updateRows(
                "profiles",
                "id=eq.${currentUserId()}",
                fields,
            )
            // Merging with + lets the new fields overwrite any existing username or
            // portfolio_public keys. A null profile starts from a record holding only the id.
            c.timerRepository.putRecord(
                "profile",
                JsonObject((profile ?: buildJsonObject { put("id", currentUserId()) }) + fields),
                RowKeys(title = "full_name"),
            )
            null
        } catch (e: Throwable) {
            val mapped = ErrorMapper.toAppException(e)
            // Either the error code 23505 or a message containing "duplicate" in any case gives
            // the taken-username text. Any other failure returns the mapped message.
            if (mapped.code == "23505" || "duplicate" in mapped.message.orEmpty().lowercase()) "That username is taken" else mapped.message
        }
    }

    /** `{mine, gallery}`: the user's own themes and the approved gallery themes. */
    suspend fun loadThemes(): JsonObject = buildJsonObject {
        put("mine", c.practiceRepository.selectRows("portfolio_themes", "select=id,slug,name,description,status,updated_at&owner_id=eq.${currentUserId()}&order=updated_at.desc"))
        // The gallery lists at most 24 approved themes flagged for the gallery, most used first.
        put("gallery", c.practiceRepository.selectRows("portfolio_themes", "select=id,slug,name,description,uses_count,owner_id&status=eq.approved&is_gallery=eq.true&order=uses_count.desc&limit=24"))
    }

    /** Apply a design: calls `use_portfolio_theme` and stores the choice on the profile. */
    suspend fun useTheme(themeId: String, profile: JsonObject?) {
        // "builtin:classic" gives builtin "classic" and a null p_theme. Any id without the prefix
        // is sent as p_theme with a null p_builtin.
        val builtin = if (themeId.startsWith("builtin:")) themeId.substringAfter("builtin:") else null
        c.practiceRepository.callRpc(
            "use_portfolio_theme",
            SupabaseRestClient.params(
                "p_theme" to (if (builtin == null) themeId else null),
                "p_builtin" to builtin,
            ),
        )
        // Exactly one of the two fields holds a value; the other is written as JSON null so a
        // previous choice is cleared.
        val choice = buildJsonObject {
            put("portfolio_theme_id", if (builtin == null) JsonPrimitive(themeId) else JsonNull)
            put("portfolio_builtin", builtin?.let { JsonPrimitive(it) } ?: JsonNull)
        }
        c.timerRepository.putRecord(
            "profile",
            JsonObject((profile ?: buildJsonObject { put("id", currentUserId()) }) + choice),
            RowKeys(title = "full_name"),
        )
    }
}
