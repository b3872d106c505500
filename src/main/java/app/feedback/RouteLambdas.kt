/*
 * Implements many small one-argument functions in one class, with the behavior fixed by the
 * integer kind given at construction. Each call casts its argument to the type its kind expects
 * and returns a route, a JSON object or null, a string key, a row field, or Unit. An argument of
 * the wrong type for the kind fails with ClassCastException. Every kind outside 0 to 28, negatives
 * included, yields AiSetupRoute.
 */
package app.feedback

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.attachments2.Document
import app.data.load.ListItem
import app.data.LocalRecord
import app.util.entityKey
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.aisetup.AiSetupRoute
import com.fenlelix.onecareer.feature.storage.StorageRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import com.fenlelix.onecareer.feature.vault.VaultRoute
import com.fenlelix.onecareer.feature.viewers.ViewersRoute
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Shared one-argument lambdas (deep-link route factories, JSON filters, keys, row selectors), picked by [kind]. */
class HomeRouteMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * The when has a branch for each kind from 0 to 28, so only values outside that range reach
     * the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // A JsonArray or JsonPrimitive gives null here, which lets callers keep only objects;
        // kinds 4, 12 and 13 behave the same.
        0 -> (arg as JsonElement) as? JsonObject
        1 -> {
            val params = arg as Map<*, *>
            // Missing keys give null routes fields; when both "focus" and "open" are present,
            // "focus" wins.
            val group = params["group"] as String?
            val query = params["q"] as String?
            val focus = params["focus"] as String?
            VaultRoute(group, query, focus ?: params["open"] as String?)
        }
        2 -> {
            val params = arg as Map<*, *>
            // A missing "id" throws NullPointerException before any route is built.
            val id = params["id"]!! as String
            DocumentRoute(id)
        }
        3 -> StorageRoute("trash")
        4 -> (arg as JsonElement) as? JsonObject
        5 -> ((arg as Pair<*, *>).first as Document).id
        // An empty string throws NoSuchElementException; "alice" gives "A".
        6 -> (arg as String).first().uppercase()
        7 -> Unit
        8 -> {
            (arg as SemanticsPropertyReceiver).contentDescription = "Loading"
            Unit
        }
        9 -> (arg as ListItem).id
        10 -> (arg as String).replace('_', ' ')
        11 -> {
            val params = arg as Map<*, *>
            // Any non-null "as" value, even "x", gives "preview"; a missing key gives null.
            ViewersRoute(if (params["as"] as String? != null) "preview" else null)
        }
        12 -> (arg as JsonElement) as? JsonObject
        13 -> (arg as JsonElement) as? JsonObject
        14 -> {
            val obj = arg as JsonObject
            // A missing, empty or literal "null" id counts as no id.
            val id = (obj["id"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
            entityKey("u", id)
        }
        15 -> {
            val obj = arg as JsonObject
            val id = (obj["id"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
            entityKey("c", id)
        }
        // The element at index 3 gives "e3"; the element's value is ignored.
        16 -> "e" + (arg as IndexedValue<*>).index
        17 -> {
            val obj = arg as JsonObject
            val id = (obj["org_id"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
            entityKey("a", id)
        }
        18 -> {
            val obj = arg as JsonObject
            val id = (obj["id"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
            entityKey("b", id)
        }
        19 -> {
            val client = arg as S6.e_2
            client.P.f(f7.f_2.j, S6.c_2(3, null, 1))
            val pipeline = client.Q
            val phase = g7.a_2.k
            pipeline.f(phase, Y6.n_2(client, null))
            pipeline.f(phase, S6.c_2(3, null, 2))
            Unit
        }
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> {
            val params = arg as Map<*, *>
            // "open" takes priority over "id" when both are present.
            ActivitiesRoute(params["open"] as String? ?: params["id"] as String?)
        }
        25 -> ((arg as LocalRecord<*>).value as ActivityRow).status
        26 -> ((arg as LocalRecord<*>).value as ActivityRow).day
        // A null pinned flag counts as false.
        27 -> ((arg as LocalRecord<*>).value as ActivityRow).pinned == true
        28 -> (arg as LocalRecord<*>).id
        else -> AiSetupRoute
    }
}
