/*
 * Maps a value to a list key, a navigation route or parsed JSON, with the index fixed at
 * construction choosing which mapping invoke runs. Inputs arrive as Any? and are cast per index,
 * so a value of the wrong type throws ClassCastException, and a missing required map entry throws
 * too. Keys are built by prefixing ids, routes read optional parameters from a map, and index 12
 * turns a JSON object into a Completeness with its gaps.
 */
package app.activities.flow

import app.assessment.Completeness
import app.assessment.CompletenessGap
import app.assessment.PersonRef
import app.career.ItemMapper
import app.documents.DocumentEntry
import app.documents.EntryGroup
import app.model.KeyedItem
import app.ui.semantics.JsonHelper
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.aisetup.AiSetupRoute
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute
import com.fenlelix.onecareer.feature.storage.StorageRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import com.fenlelix.onecareer.feature.vault.VaultRoute
import com.fenlelix.onecareer.feature.viewers.ViewersRoute
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Each index selects one of the key, route or JSON mapping lambdas.
class RouteMapper(val index: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Index 0 and any index outside 0..28, negatives included, both return the KeyedItem key.
        return when (index) {
            0 -> (value as KeyedItem).key
            1 -> {
                val params = value as Map<*, *>
                // The last argument uses focus when it is present and falls back to open only when
                // focus is absent.
                VaultRoute(
                    params["group"] as String?,
                    params["q"] as String?,
                    (params["focus"] as String?) ?: (params["open"] as String?)
                )
            }
            // A missing id throws NullPointerException from the !! operator.
            2 -> DocumentRoute((value as Map<*, *>)["id"]!! as String)
            3 -> StorageRoute("trash")
            4 -> "s-" + (value as DocumentEntry).id
            5 -> {
                val entry = value as DocumentEntry
                "r-" + entry.id
            }
            // The as? cast returns null for any value that is not a JsonObject, null included;
            // indexes 15 and 16 do the same.
            6 -> value as? JsonObject
            7 -> ((value as Pair<*, *>).first as EntryGroup).id
            8 -> AiSetupRoute
            9 -> "p:" + (value as PersonRef).id
            // Underscores become spaces, e.g. "start_date" gives "start date"; index 13 does the
            // same on a plain String.
            10 -> (value as CompletenessGap).field.replace('_', ' ')
            // Gives two-digit lowercase hex, and a negative byte prints in unsigned form, so 10
            // gives "0a" and -1 gives "ff".
            11 -> String.format("%02x", value as Byte)
            12 -> {
                val json = JsonHelper.asObject(value as JsonElement)
                val completeness = JsonHelper.optInt("completeness", json) ?: 0
                // Gaps without an "ask" string are dropped; a kept gap gets "" for a missing field
                // and 0 for a missing weight, and a missing completeness becomes 0.
                val gaps = JsonHelper.objectList("gaps", json).mapNotNull { gapJson ->
                    val ask = JsonHelper.optString("ask", gapJson)
                    if (ask != null) {
                        CompletenessGap(
                            JsonHelper.optString("field", gapJson) ?: "",
                            JsonHelper.optInt("weight", gapJson) ?: 0,
                            ask
                        )
                    } else {
                        null
                    }
                }
                Completeness(completeness, gaps)
            }
            13 -> (value as String).replace('_', ' ')
            // Any non-null "as" value gives "preview"; its content is not checked.
            14 -> ViewersRoute(if ((value as Map<*, *>)["as"] as String? != null) "preview" else null)
            15 -> value as? JsonObject
            16 -> value as? JsonObject
            17 -> {
                // An id that is absent, not a primitive, JSON null, empty or the text "null"
                // becomes null, and the template then writes "null", giving "unull"; indexes 18,
                // 20 and 21 follow the same steps with their own prefix and field.
                val id = ((value as JsonObject)["id"] as? JsonPrimitive)
                    ?.takeUnless { it is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                "u$id"
            }
            18 -> {
                val id = ((value as JsonObject)["id"] as? JsonPrimitive)
                    ?.takeUnless { it is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                "c$id"
            }
            // The element's position, not its value, forms the key, e.g. position 3 gives "e3".
            19 -> "e" + (value as IndexedValue<*>).index
            20 -> {
                val orgId = ((value as JsonObject)["org_id"] as? JsonPrimitive)
                    ?.takeUnless { it is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                "a$orgId"
            }
            21 -> {
                val id = ((value as JsonObject)["id"] as? JsonPrimitive)
                    ?.takeUnless { it is JsonNull }
                    ?.content
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                "b$id"
            }
            22 -> ApplicationsRoute((value as Map<*, *>)["round"] as String?)
            23 -> {
                val params = value as Map<String, Any?>
                // getValue throws NoSuchElementException when id is absent, while round may be
                // missing.
                ApplicationRoute(params.getValue("id") as String, params["round"] as String?)
            }
            24 -> ApplicationEditRoute()
            25 -> ApplicationsRoute((value as Map<String, Any?>).getValue("id") as String)
            26 -> {
                val params = value as Map<*, *>
                // The contact tab opens the in-app screen; any other parameters open the requests
                // page as a web route.
                if (params["tab"] == "contact") {
                    ContactRequestsRoute()
                } else {
                    // An empty map gives the bare path; otherwise ItemMapper(24) turns each entry
                    // into text and the pieces are joined with "&".
                    val url = if (params.isEmpty()) {
                        "/dashboard/requests"
                    } else {
                        "/dashboard/requests?" + params.entries.joinToString("&", transform = ItemMapper(24))
                    }
                    WebRoute(url, "My requests")
                }
            }
            27 -> ContactRequestsRoute((value as Map<String, Any?>).getValue("id") as String)
            28 -> ContactAccessRoute
            else -> (value as KeyedItem).key
        }
    }
}
