/*
 * A dispatch of small unrelated one-argument lambdas chosen by caseIndex. They build routes from
 * argument maps, pull ids or keys out of items, extract text from regex matches, set up upload
 * options and turn server JSON into TrashItem lists and a StorageUsage snapshot. An instance
 * always runs the same branch. p1 is cast to the type that branch expects, so a wrong argument
 * type throws ClassCastException. A caseIndex with no branch of its own falls to the else branch,
 * which only casts and returns Unit.
 */
package app.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.data.LocalRecord
import app.feature.CountryOption
import app.feature.MenuEntry
import app.help.content.ImageContentTypes
import app.rating.JsonUtils
import app.storage.Addon
import app.storage.GroupItems
import app.storage.Recording
import app.storage.StorageItem
import app.storage.StoragePack
import app.storage.StorageParser
import app.storage.StorageUsage
import app.storage.TrashItem
import com.fenlelix.onecareer.core.nav.SettingsRoute
import com.fenlelix.onecareer.feature.shield.ShieldRoute
import com.fenlelix.onecareer.feature.skills.SkillsRoute
import com.fenlelix.onecareer.feature.storage.StorageRoute
import io.github.jan.supabase.storage.UploadOptionBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Shared one-argument lambdas; [caseIndex] selects which body runs. */
class RouteMapper(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // The same d call appears under 13, 12, 11, 9, 8 and 7, while 21, 10 and 6 call f
            // instead.
            28 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            27 -> {
                // Input that is not an array gives an empty list, and array elements that are not
                // objects are dropped. For example, {"id":"a"} becomes TrashItem("a", "document",
                // null, "Untitled", 0, null, null).
                val element = p1 as JsonElement
                ((element as? JsonArray) ?: emptyList<JsonElement>())
                    .mapNotNull { it as? JsonObject }
                    .mapNotNull { item ->
                        val id = JsonUtils.getString("id", item)
                        // Entries without an id are skipped rather than given a default.
                        if (id == null) {
                            null
                        } else {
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
                // Both "mgr" and "st" may be missing, and the lookups below then fall back to
                // their defaults.
                val managerElement = JsonUtils.asObject(root)?.get("mgr")
                val statusElement = JsonUtils.asObject(root)?.get("st")
                val manager = JsonUtils.asObject(managerElement)
                val status = JsonUtils.asObject(statusElement)
                // Each numeric value is read from "st" first, then from "mgr", and only then
                // defaults.
                val used = JsonUtils.getLong("used", status) ?: JsonUtils.getLong("used", manager) ?: 0L
                // Quota defaults to 1 and is never below 1, so the percentage division below never
                // divides by zero.
                val quota = (JsonUtils.getLong("quota", status) ?: JsonUtils.getLong("quota", manager) ?: 1L)
                    .coerceAtLeast(1L)
                val identityDue = JsonUtils.getObject("identity_due", manager)
                // Falls back to a percentage computed from used/quota when the server sends none.
                val percent = (JsonUtils.getDouble("pct", status) ?: JsonUtils.getDouble("pct", manager)
                    ?: (used * 100.0 / quota)).toInt().coerceIn(0, 100)
                // Categories and extras are parsed by the same routine with different info tables.
                val categories =
                    StorageParser.parseCategories(JsonUtils.getObject("categories", manager), StorageParser.categoryInfo)
                val extras =
                    StorageParser.parseCategories(JsonUtils.getObject("extras", manager), StorageParser.extraInfo)
                val suggestions = JsonUtils.getObject("suggestions", manager)
                // An item listed under several groups is only kept in the first one.
                val seenIds = HashSet<String>()
                // Groups are visited in StorageParser.cleanupGroups order, so an id suggested
                // under two groups stays only in the earlier one.
                val groups = StorageParser.cleanupGroups.mapNotNull { group ->
                    val items = JsonUtils.getObjects(group.key, suggestions).mapNotNull { item ->
                        val id = JsonUtils.getString("id", item)
                        // seenIds.add returns false for an id that is already taken, which drops
                        // the duplicate.
                        if (id == null || !seenIds.add(id)) {
                            null
                        } else {
                            val title = JsonUtils.getString("title", item) ?: "File"
                            val kind = JsonUtils.getString("kind", item)
                            val size = JsonUtils.getLong("size", item) ?: 0L
                            val createdAt = JsonUtils.getString("created_at", item)
                            val reason = JsonUtils.getString("reason", item) ?: ""
                            // Only an explicit true counts; a missing or null "linked" gives
                            // false.
                            val linked = JsonUtils.getBoolean("linked", item) == true
                            StorageItem(id, title, kind, size, createdAt, reason, linked)
                        }
                    }
                    // A group left with no items after dedup is omitted entirely.
                    if (items.isEmpty()) null else GroupItems(group, items)
                }
                // With no "identity_due" object, count and bytes are both 0.
                val identityCount = JsonUtils.getInt("count", identityDue) ?: 0
                val identityBytes = JsonUtils.getLong("bytes", identityDue) ?: 0L
                val recordings = JsonUtils.getObjects("recordings_expiring", manager).mapNotNull { item ->
                    val id = JsonUtils.getString("id", item)
                    if (id != null) {
                        val title = JsonUtils.getString("title", item) ?: "Interview recording"
                        val size = JsonUtils.getLong("size", item) ?: 0L
                        val expiresAt = JsonUtils.getString("expires_at", item)
                        // Recording takes size as its first argument, unlike the other
                        // constructors in this branch.
                        Recording(size, id, title, expiresAt)
                    } else {
                        null
                    }
                }
                val packs = JsonUtils.getObjects("packs", status).mapNotNull { item ->
                    val code = JsonUtils.getString("code", item)
                    if (code != null) {
                        // When no name is given, the pack is labelled with its code.
                        val name = JsonUtils.getString("name", item) ?: code
                        val bytes = JsonUtils.getLong("bytes", item) ?: 0L
                        val months = JsonUtils.getInt("months", item) ?: 0
                        val credits = JsonUtils.getInt("credits", item) ?: 0
                        StoragePack(code, name, bytes, months, credits)
                    } else {
                        null
                    }
                }
                // This uses map, not mapNotNull, so every object in "addons" yields an Addon, even
                // an empty one with 0 bytes and no expiry.
                val addons = JsonUtils.getObjects("addons", status).map { item ->
                    Addon(JsonUtils.getLong("bytes", item) ?: 0L, JsonUtils.getString("expires_at", item))
                }
                // Arguments are positional and must keep this order to match the StorageUsage
                // constructor.
                StorageUsage(
                    used,
                    quota,
                    percent,
                    categories,
                    extras,
                    groups,
                    identityCount,
                    identityBytes,
                    recordings,
                    packs,
                    addons,
                )
            }

            25 -> {
                val pack = p1 as StoragePack
                pack.code
            }

            24 -> {
                val item = p1 as TrashItem
                item.id
            }

            23 -> {
                // The "i:" prefix makes this result differ from the bare id that branch 24 returns
                // for the same string.
                val item = p1 as StorageItem
                "i:" + item.id
            }

            22 -> {
                val args = p1 as Map<*, *>
                // Gives a null tab when "tab" is absent; a non-String value makes the cast throw.
                StorageRoute(args["tab"] as String?)
            }

            21 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.f(receiver)
                Unit
            }

            20 -> {
                val builder = p1 as UploadOptionBuilder
                // With upsert off, uploading to a path that already exists is rejected instead of
                // replacing the stored file.
                builder.upsert = false
                builder.contentType = ImageContentTypes.JPEG
                Unit
            }

            19 -> {
                val record = p1 as LocalRecord
                record.key
            }

            18 -> {
                (p1 as JsonElement) as? JsonObject
            }

            17 -> {
                val args = p1 as Map<*, *>
                // Takes the first non-null of "focus", "term" and "id"; {"term":"kotlin","id":"7"}
                // gives "kotlin".
                SkillsRoute(args["focus"] as String? ?: args["term"] as String? ?: args["id"] as String?)
            }

            16 -> {
                val match = p1 as MatchResult
                // The regex needs at least one capture group, or groupValues[1] throws
                // IndexOutOfBoundsException.
                match.groupValues[1].trim()
            }

            15 -> {
                val match = p1 as MatchResult
                // Returns the whole match trimmed, whereas branch 14 returns it untouched.
                match.value.trim()
            }

            14 -> {
                val match = p1 as MatchResult
                match.value
            }

            13 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            12 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.f(receiver)
                Unit
            }

            9 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            8 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.d(receiver)
                Unit
            }

            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                s1.u_2.f(receiver)
                Unit
            }

            5 -> {
                // The argument map is cast but never read.
                p1 as Map<*, *>
                ShieldRoute
            }

            4 -> {
                val entry = p1 as MenuEntry
                entry.order
            }

            3 -> {
                "cat-" + (p1 as String)
            }

            2 -> {
                val option = p1 as CountryOption
                option.code
            }

            1 -> {
                val pair = p1 as Pair<*, *>
                pair.first
            }

            0 -> {
                // The argument map is cast but never read, like in branch 5.
                p1 as Map<*, *>
                SettingsRoute
            }

            else -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
        }
    }
}
