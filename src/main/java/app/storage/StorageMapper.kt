package app.storage

import app.rating.JsonUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The two storage cases of app/settings/RouteMapper.kt (an R8-merged lambda group, left out),
 * which StorageViewModel's loads map their JSON with: 27 the trash rows, 26 the usage from
 * { mgr, st }. Written from those cases, with the types this build holds (Group, ArrayList,
 * Recording's own argument order).
 */
class StorageMapper(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            27 -> {
                // A non-array input gives an empty list, and entries that are not objects or have
                // no "id" are dropped.
                val element = p1 as JsonElement
                ((element as? JsonArray) ?: emptyList<JsonElement>())
                    .mapNotNull { it as? JsonObject }
                    .mapNotNull { item ->
                        val id = JsonUtils.getString("id", item)
                        if (id == null) {
                            null
                        } else {
                            // Missing fields fall back to "document", "Untitled" and a size of 0.
                            val itemType = JsonUtils.getString("item_type", item) ?: "document"
                            val itemId = JsonUtils.getString("item_id", item)
                            val title = JsonUtils.getString("title", item) ?: "Untitled"
                            val sizeBytes = JsonUtils.getLong("size_bytes", item) ?: 0L
                            val trashedAt = JsonUtils.getString("trashed_at", item)
                            val expiresAt = JsonUtils.getString("expires_at", item)
                            TrashItem(id, itemType, itemId, title, sizeBytes, trashedAt, expiresAt)
                        }
                    }
            }

            26 -> {
                val root = p1 as JsonElement
                // Each value is read from "st" first and from "mgr" only when "st" lacks it.
                val managerElement = JsonUtils.asObject(root)?.get("mgr")
                val statusElement = JsonUtils.asObject(root)?.get("st")
                val manager = JsonUtils.asObject(managerElement)
                val status = JsonUtils.asObject(statusElement)
                val used = JsonUtils.getLong("used", status) ?: JsonUtils.getLong("used", manager) ?: 0L
                // Quota is at least 1, so the fallback percentage never divides by zero; used 1
                // with quota 3 gives 33.3, truncated to 33, and any result is clamped to 0..100.
                val quota = (JsonUtils.getLong("quota", status) ?: JsonUtils.getLong("quota", manager) ?: 1L)
                    .coerceAtLeast(1L)
                val identityDue = JsonUtils.getObject("identity_due", manager)
                // Falls back to a percentage computed from used/quota when the server sends none.
                val percent = (JsonUtils.getDouble("pct", status) ?: JsonUtils.getDouble("pct", manager)
                    ?: (used * 100.0 / quota)).toInt().coerceIn(0, 100)
                val categories =
                    StorageCategories.parseUsage(JsonUtils.getObject("categories", manager), StorageCategories.BUCKET_LABELS)
                val extras =
                    StorageCategories.parseUsage(JsonUtils.getObject("extras", manager), StorageCategories.LINKED_TYPE_LABELS)
                val suggestions = JsonUtils.getObject("suggestions", manager)
                // An item listed under several groups is only kept in the first one.
                val seenIds = HashSet<String>()
                // The order of cleanupGroups decides which group keeps a shared item, and groups
                // left with no items are dropped.
                val groups = StorageCategories.CLEANUP_GROUPS.mapNotNull { group ->
                    val items = JsonUtils.getObjects(group.key, suggestions).mapNotNull { item ->
                        val id = JsonUtils.getString("id", item)
                        // The add returns false for an id seen before, which also drops repeats
                        // within the same group.
                        if (id == null || !seenIds.add(id)) {
                            null
                        } else {
                            val title = JsonUtils.getString("title", item) ?: "File"
                            val kind = JsonUtils.getString("kind", item)
                            val size = JsonUtils.getLong("size", item) ?: 0L
                            val createdAt = JsonUtils.getString("created_at", item)
                            val reason = JsonUtils.getString("reason", item) ?: ""
                            val linked = JsonUtils.getBoolean("linked", item) == true
                            StorageItem(id, title, kind, size, createdAt, reason, linked)
                        }
                    }
                    if (items.isEmpty()) null else GroupItems(Group(group.key, group.label, group.hint), ArrayList(items))
                }
                // A missing "identity_due" object gives a count and byte total of 0.
                val identityCount = JsonUtils.getInt("count", identityDue) ?: 0
                val identityBytes = JsonUtils.getLong("bytes", identityDue) ?: 0L
                val recordings = JsonUtils.getObjects("recordings_expiring", manager).mapNotNull { item ->
                    val id = JsonUtils.getString("id", item)
                    if (id != null) {
                        val title = JsonUtils.getString("title", item) ?: "Interview recording"
                        val size = JsonUtils.getLong("size", item) ?: 0L
                        val expiresAt = JsonUtils.getString("expires_at", item)
                        Recording(id, title, size, expiresAt)
                    } else {
                        null
                    }
                }
                // Packs and addons are read only from "st", with no fallback to "mgr"; a pack
                // without a name uses its code.
                val packs = JsonUtils.getObjects("packs", status).mapNotNull { item ->
                    val code = JsonUtils.getString("code", item)
                    if (code != null) {
                        val name = JsonUtils.getString("name", item) ?: code
                        val bytes = JsonUtils.getLong("bytes", item) ?: 0L
                        val months = JsonUtils.getInt("months", item) ?: 0
                        val credits = JsonUtils.getInt("credits", item) ?: 0
                        StoragePack(code, name, bytes, months, credits)
                    } else {
                        null
                    }
                }
                // Addons are never dropped; a missing size becomes 0 and a missing expiry stays
                // null.
                val addons = JsonUtils.getObjects("addons", status).map { item ->
                    Addon(JsonUtils.getLong("bytes", item) ?: 0L, JsonUtils.getString("expires_at", item))
                }
                StorageUsage(
                    used,
                    quota,
                    percent,
                    categories,
                    extras,
                    ArrayList(groups),
                    identityCount,
                    identityBytes,
                    ArrayList(recordings),
                    ArrayList(packs),
                    ArrayList(addons),
                )
            }

            else -> null
        }
    }
}
