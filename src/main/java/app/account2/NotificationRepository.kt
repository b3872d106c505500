/*
 * Reads and updates the signed-in user's notifications and notification preferences through
 * PostgREST-style queries on SupabaseRestClient. It also exposes the SupabaseClient for realtime
 * subscriptions. Every query is scoped by the user_id from userId(). openNotification records an
 * open via RPC and falls back to markRead when that call fails.
 */
package app.account2

import app.ai.chat.AuthRepository
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient
import app.analytics.putString
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.core.model.NotificationPrefs
import io.github.jan.supabase.SupabaseClient
import java.time.Instant
import java.time.ZoneId
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class NotificationRepository(
    private val rest: SupabaseRestClient,
    private val auth: AuthRepository,
    /** Supabase client used for Realtime subscriptions. */
    val supabase: SupabaseClient,
) {
    /**
     * Evaluated on every call, so signing out between calls raises SignedOutChatException instead
     * of reusing an old id.
     */
    fun userId(): String = auth.currentUserId() ?: throw SignedOutChatException()

    suspend fun fetchNotifications(limit: Int, unreadOnly: Boolean): List<AppNotification> {
        // Example: fetchNotifications(20, true) ends its query with
        // &user_id=eq.<id>&read_at=is.null&order=created_at.desc&offset=0&limit=20, giving the
        // newest unread rows first.
        val unreadFilter = if (unreadOnly) "&read_at=is.null" else ""
        val query =
            "select=id,kind,title,body,link,entity_type,entity_id,read_at,created_at" +
                "&user_id=eq.${userId()}${unreadFilter}" +
                "&order=created_at.desc&offset=0&limit=$limit"
        val response = rest.selectRows("notifications", query)
        return rest.parser.decodeFromJsonElement(
            ListSerializer(AppNotification.serializer()),
            response,
        )
    }

    suspend fun markRead(id: String) {
        rest.updateRows(
            "notifications",
            "id=eq.$id&user_id=eq.${userId()}",
            buildJsonObject {
                // The timestamp comes from the device clock, in the ISO-8601 UTC form produced by
                // Instant.toString.
                putString("read_at", Instant.now().toString())
            },
        )
    }

    /**
     * Returns null for missing keys, JSON null, non-primitives, and unquoted primitives such as
     * numbers or booleans.
     */
    private fun JsonObject.stringOrNull(key: String): String? =
        (get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content

    /** Records the open via RPC and returns the deep-link target. */
    suspend fun openNotification(id: String): OpenTarget? {
        return runCatching {
            val params = SupabaseRestClient.rpcParams("p_id" to id)
            val out = rest.callRpc(
                "notification_open",
                params,
            )
            val obj = out as? JsonObject ?: return@runCatching null
            // Both JSON true and the string "true" pass this check. Any other ok value returns
            // null without marking the notification read.
            if ((obj["ok"] as? JsonPrimitive)?.content != "true") return@runCatching null
            OpenTarget(
                link = obj.stringOrNull("link"),
                entityType = obj.stringOrNull("entity_type"),
                entityId = obj.stringOrNull("entity_id"),
            )
        }.getOrElse {
            // On failure, at least mark read, no navigation.
            runCatching { markRead(id) }
            // A failing markRead is swallowed too, so openNotification never throws and returns
            // null on any failure.
            null
        }
    }

    suspend fun fetchPrefs(): NotificationPrefs {
        val response = rest.selectRows(
            "notification_prefs",
            "select=push_enabled,categories,digest,paused_until,quiet_start,quiet_end,timezone" +
                "&user_id=eq.${userId()}",
        )
        // If no row is stored, the decoded list is empty and the defaults from NotificationPrefs()
        // are returned.
        return rest.parser
            .decodeFromJsonElement(ListSerializer(NotificationPrefs.serializer()), response)
            .firstOrNull()
            ?: NotificationPrefs()
    }

    suspend fun savePrefs(prefs: NotificationPrefs) {
        // Upserting with user_id as the conflict column keeps one prefs row per user, overwriting
        // it on later saves.
        rest.upsertRows(
            "notification_prefs",
            buildJsonObject {
                putString("user_id", userId())
                put("push_enabled", JsonPrimitive(prefs.pushEnabled))
                put(
                    "categories",
                    JsonObject(prefs.categories.mapValues { (_, v) -> JsonPrimitive(v) }),
                )
                putString("digest", prefs.digest)
                // Null optional fields are sent as explicit JSON null, so saving clears any
                // previously stored value.
                put(
                    "paused_until",
                    prefs.pausedUntil?.let { JsonPrimitive(it) } ?: JsonNull,
                )
                put(
                    "quiet_start",
                    prefs.quietStart?.let { JsonPrimitive(it) } ?: JsonNull,
                )
                put(
                    "quiet_end",
                    prefs.quietEnd?.let { JsonPrimitive(it) } ?: JsonNull,
                )
                // A missing timezone is filled with the device's default zone id, for example
                // Europe/Paris.
                putString("timezone", prefs.timezone ?: ZoneId.systemDefault().id)
            },
            onConflict = "user_id",
        )
    }

    companion object
}
