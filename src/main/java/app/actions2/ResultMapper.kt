/*
 * Packs many small unrelated conversions into one function object, and the integer kind picks
 * which one runs. They cover accessibility setters for loading rows, key and field selectors for
 * lists, route builders from argument maps, parsers that turn storage and trash JSON into models,
 * a masking formatter and sort keys for detail items. Input and output are both Any?, so each call
 * site must pass the type its kind expects or a ClassCastException is thrown. Any kind not listed
 * falls through to the pinned-flag selector.
 */
package app.actions2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.storage.Addon
import app.storage.GroupItems
import app.storage.Item
import app.storage.Pack
import app.storage.Recording
import app.storage.TrashItem
import app.storage.StorageManager
import app.details.DetailEntry
import app.details.DetailFormat
import app.details.DetailItem
import app.details.DetailRow
import app.storage.CleanupCatalog
import app.ui.semantics.JsonHelper
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.storage.StorageRoute
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import com.fenlelix.onecareer.feature.transitions.TransitionsRoute
import com.fenlelix.onecareer.feature.trust.GradeRoute
import com.fenlelix.onecareer.feature.trust.TrustRoute
import continuation.ActivityResult
import kotlin.math.max
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The kind is fixed at construction, so each instance acts as a single lambda.
 */
internal class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Empty semantics block.
        0 -> Unit
        // Sets the screen-reader description and returns Unit, which is what a semantics block
        // expects.
        1 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Loading"
            Unit
        }
        2 -> (p1 as PagedItem).key
        3 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Loading more"
            Unit
        }
        // The tab argument may be absent, in which case the route gets null.
        4 -> { val m = p1 as Map<String, String?>; StorageRoute(m["tab"]) }
        // Builds a prefixed string key, so an item with id "42" yields "i:42".
        5 -> "i:${(p1 as Item).id}"
        6 -> (p1 as TrashItem).trashId
        7 -> (p1 as Pack).code
        // "st" is read first for used, quota and pct, with "mgr" as the fallback. Identity,
        // categories, extras, suggestions and expiring recordings come only from "mgr", while
        // packs and addons come only from "st".
        8 -> {
            val root = p1 as JsonElement
            val mgr = JsonHelper.asObject(root)?.get("mgr")
            val st = JsonHelper.asObject(root)?.get("st")
            val usage = JsonHelper.asObject(mgr)
            val status = JsonHelper.asObject(st)
            val used = status?.let { JsonHelper.long("used", it) } ?: usage?.let { JsonHelper.long("used", it) } ?: 0L
            // The quota is forced to at least 1, and to exactly 1 when both sources lack it, so
            // the percent fallback below never divides by zero.
            val quota = (status?.let { JsonHelper.long("quota", it) } ?: usage?.let { JsonHelper.long("quota", it) } ?: 1L).coerceAtLeast(1L)
            val identityDue = usage?.let { JsonHelper.obj("identity_due", it) }
            // With no pct in either source, used 250 and quota 1000 give 25.0, which becomes 25. A
            // payload pct of 130 clamps to 100.
            val pctPayload = status?.let { JsonHelper.double("pct", it) } ?: usage?.let { JsonHelper.double("pct", it) } ?: (used * 100.0 / quota)
            val pct = pctPayload.toInt().coerceIn(0, 100)
            val categories = CleanupCatalog.parseUsage(usage?.let { JsonHelper.obj("categories", it) }, CleanupCatalog.vaultKinds)
            val extras = CleanupCatalog.parseUsage(usage?.let { JsonHelper.obj("extras", it) }, CleanupCatalog.extraKinds)
            val sug = usage?.let { JsonHelper.obj("suggestions", it) }
            // An id listed under several categories is shown only in the first one.
            val seen = HashSet<String>()
            // Categories are walked in catalog order, which decides where a duplicate id lands. A
            // category whose rows all drop out is left out entirely.
            val groupedDocs = CleanupCatalog.categories.mapNotNull { category ->
                val rows = sug?.let { JsonHelper.array(category.key, it) }.orEmpty()
                val items = rows.mapNotNull { eachMap ->
                    val id = JsonHelper.string("id", eachMap) ?: return@mapNotNull null
                    if (!seen.add(id)) return@mapNotNull null
                    Item(
                        id = id, title = JsonHelper.string("title", eachMap) ?: "File",
                        kind = JsonHelper.string("kind", eachMap),
                        sizeBytes = JsonHelper.long("size", eachMap) ?: 0L,
                        createdAt = JsonHelper.string("created_at", eachMap),
                        reason = JsonHelper.string("reason", eachMap) ?: "",
                        linked = JsonHelper.bool("linked", eachMap) == true,
                    )
                }
                if (items.isEmpty()) null else GroupItems(category, items)
            }
            val identityCount = identityDue?.let { JsonHelper.int("count", it) } ?: 0
            val identityBytes = identityDue?.let { JsonHelper.long("bytes", it) } ?: 0L
            // Expiring recordings without an id are dropped, and each surviving one gets a default
            // title.
            val banks = usage?.let { JsonHelper.array("recordings_expiring", it) }.orEmpty().mapNotNull { r ->
                val id = JsonHelper.string("id", r) ?: return@mapNotNull null
                Recording(
                    id = id, title = JsonHelper.string("title", r) ?: "Interview recording",
                    sizeBytes = JsonHelper.long("size", r) ?: 0L,
                    expiresAt = JsonHelper.string("expires_at", r),
                )
            }
            val packs = status?.let { JsonHelper.array("packs", it) }.orEmpty().mapNotNull { p ->
                val code = JsonHelper.string("code", p) ?: return@mapNotNull null
                // A pack with no name takes its code as its display name.
                Pack(
                    code, JsonHelper.string("name", p) ?: code,
                    JsonHelper.long("bytes", p) ?: 0L,
                    JsonHelper.int("months", p) ?: 0,
                    JsonHelper.int("credits", p) ?: 0,
                )
            }
            // Addons need no id, so every array entry yields one, with missing bytes becoming 0.
            val addons = status?.let { JsonHelper.array("addons", it) }.orEmpty().map { a ->
                Addon(JsonHelper.long("bytes", a) ?: 0L, JsonHelper.string("expires_at", a))
            }
            StorageManager(used, quota, pct, categories, extras, groupedDocs, identityCount, identityBytes, banks, packs, addons)
        }
        9 -> {
            val root = p1 as JsonElement
            // A root that is not an array gives an empty list, and any entry that is not an object
            // is skipped.
            val rows = (root as? JsonArray ?: emptyList<JsonElement>()).mapNotNull { it as? JsonObject }
            rows.mapNotNull { row ->
                val id = JsonHelper.string("id", row) ?: return@mapNotNull null
                TrashItem(
                    id,
                    JsonHelper.string("item_type", row) ?: "document",
                    JsonHelper.string("item_id", row),
                    JsonHelper.string("title", row) ?: "Untitled",
                    JsonHelper.long("size_bytes", row) ?: 0L,
                    JsonHelper.string("trashed_at", row),
                    JsonHelper.string("expires_at", row),
                )
            }
        }
        10 -> {
            // Masks all but the last four characters.
            val m = p1 as MatchResult
            "\u2022".repeat(max(0, m.value.length - 4)) + m.value.takeLast(4)
        }
        11 -> {
            // The sort key is the kind's position in kindOrder. A kind not found there gets 99,
            // which sorts after every listed kind whose index is below 99.
            val index = DetailFormat.kindOrder.indexOf((p1 as DetailItem).kind)
            if (index < 0) 99 else index
        }
        12 -> (p1 as DetailItem).label
        13 -> { val m = p1 as Map<String, String?>; TransitionsRoute(m["offer"]) }
        14 -> {
            val m = p1 as Map<String, String?>
            // getValue throws when "id" is missing, and the pack flag is true only for the exact
            // string "1".
            TransitionRoute(m.getValue("id"), m["pack"] == "1")
        }
        15 -> {
            val (key, value) = p1 as Map.Entry<String, JsonElement>
            // The entry "start_date" to "x" becomes "start date " followed by formatValue("x").
            // JsonNull, arrays and objects all pass null to formatValue.
            key.replace('_', ' ') + " " + DetailFormat.formatValue((value as? JsonPrimitive)?.contentOrNull)
        }
        16 -> {
            val (key, value) = p1 as Map.Entry<String, JsonElement>
            // Same formatting as kind 15.
            key.replace('_', ' ') + " " + DetailFormat.formatValue((value as? JsonPrimitive)?.contentOrNull)
        }
        17 -> (p1 as DetailEntry).id
        18 -> (p1 as DetailRow).id
        // Empty stop-indicator drawing for the progress bar.
        19 -> Unit
        // Kinds 20 to 23 ignore their input and return fixed route objects.
        20 -> TrustRoute
        21 -> GradeRoute
        22 -> TrustRoute
        23 -> GradeRoute
        // Kinds 24 and 25 return null for any input that is not a JSON object.
        24 -> p1 as? JsonObject
        25 -> p1 as? JsonObject
        // "open" takes priority over "id" when both are present.
        26 -> { val m = p1 as Map<String, String?>; ActivitiesRoute(m["open"] ?: m["id"]) }
        27 -> ((p1 as ActivityResult<*>).item as ActivityRow).status
        // Kinds 27 and 28, and the default, unwrap the ActivityRow inside an ActivityResult. The
        // default returns true only when pinned is exactly true, so a null flag counts as false.
        28 -> ((p1 as ActivityResult<*>).item as ActivityRow).day
        else -> ((p1 as ActivityResult<*>).item as ActivityRow).pinned == true
    }

}
