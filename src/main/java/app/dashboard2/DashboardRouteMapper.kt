/*
 * Maps one input value to a result chosen by the fixed kind. The results are tab constants,
 * interview and recency helpers for dated items, keys and sort keys for list items, routes built
 * from argument maps, narrowed JSON, an assembled identity state, a trimmed wizard state and
 * semantics or graphics side effects. Each branch casts the input to the type it expects without
 * checking first.
 */
package app.dashboard2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.account.status.JsonFieldReader
import app.identity.IdLabels
import app.identity.IdState
import app.identity.IdentityState
import app.identity.WizardUi
import app.listing.ListEntry
import app.routing.DashboardRoutes
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.idverify.IdRoute
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute
import com.fenlelix.onecareer.feature.idverify.VerificationRoute
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Több kis leképező egy osztályban; a [kind] választja ki, melyik fut. */
class DashboardRouteMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * A value of the wrong type for the kind throws ClassCastException. Kinds 0, 1, 11 and 13
     * ignore the value.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> JobsTab
            1 -> GrowTab
            2 -> {
                val item = value as DatedItem
                // This is true only for an interview item that is not done. A done interview or
                // any other category yields false.
                item.category == "interviews" && !item.done
            }
            3 -> {
                val item = value as DatedItem
                val instant = itemInstant(item)
                // This returns null instead of a pair when itemInstant finds no instant. The pair
                // has the same shape that RecentFilter takes.
                if (instant != null) Pair(item, instant) else null
            }
            // For example, text "Call back" becomes "• Call back".
            4 -> "\u2022 " + (value as PulseLine).text
            // The prefixes keep a task and a today item with the same raw key apart, for example
            // "t-5" versus "q-5".
            5 -> "t-" + (value as TaskItem).key
            6 -> "q-" + (value as TodayItem).id
            7 -> (value as JobMatch).openingId
            8 -> (value as TaskItem).done
            // Negating puts mandatory tasks first under an ascending order, because false sorts
            // before true.
            9 -> !(value as TaskItem).mandatory
            // Negating puts higher priorities first under an ascending order, for example 5
            // becomes -5 and sorts before 2, which becomes -2.
            10 -> -(value as TaskItem).priority
            11 -> IdRoute
            12 -> {
                val map = value as Map<*, *>
                // Each flag depends only on whether the key maps to a non-null value. The value
                // itself is never read, so even false sets the flag.
                IdVerifyRoute(map["retake"] != null, map["change"] != null)
            }
            13 -> VerificationRoute
            14 -> {
                val map = value as Map<*, *>
                // The card falls back from "card" to "id" and then to an empty string. A
                // non-string entry throws.
                val card = (map["card"] as String?) ?: (map["id"] as String?) ?: ""
                IdCheckRoute(card, map["t"] as String?)
            }
            15 -> (value as JsonElement) as? JsonObject
            16 -> {
                // A non-array gives an empty list, and non-object elements are dropped, so [{...},
                // 3, {...}] yields two objects.
                val array = (value as JsonElement) as? JsonArray
                (array ?: emptyList<JsonElement>()).mapNotNull { it as? JsonObject }
            }
            17 -> {
                // This returns null unless the reader yields a root object that has a "me" object.
                val root = JsonFieldReader.asObject(value as JsonElement) ?: return null
                val me = JsonFieldReader.objectField("me", root) ?: return null
                // The flags are true only when the reader returns true, and fee defaults to 0.
                // Balance and reissue credits stay nullable.
                val idState = IdState(
                    me,
                    JsonFieldReader.objectField("card", me),
                    JsonFieldReader.objectField("request", me),
                    JsonFieldReader.booleanField("can_claim", me) == true,
                    JsonFieldReader.booleanField("locked", me) == true,
                    JsonFieldReader.booleanField("minor", me) == true,
                    JsonFieldReader.intField("fee", me) ?: 0,
                    JsonFieldReader.intField("balance", me),
                    JsonFieldReader.intField("reissue_credits", me),
                    JsonFieldReader.objectField("basics", me),
                    JsonFieldReader.listField("id_types", me),
                    JsonFieldReader.listField("scans", me),
                )
                val status = JsonFieldReader.objectField("status", root)
                // Each counter missing from the root counts as 0.
                val counters = Triple(
                    JsonFieldReader.intField("b1", root) ?: 0,
                    JsonFieldReader.intField("b2", root) ?: 0,
                    JsonFieldReader.intField("b3", root) ?: 0,
                )
                IdentityState(idState, status, counters)
            }
            18 -> {
                (value as GraphicsLayerScope).g(180f)
                Unit
            }
            19 -> {
                val key = value as String
                // A key with no label is shown as is.
                IdLabels.labels[key] ?: key
            }
            20 -> {
                // Kinds 20 to 24, 26 and 28 run the same call and return Unit.
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            21 -> {
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            22 -> {
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            23 -> {
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            24 -> {
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            25 -> {
                val ui = value as WizardUi
                // A fotó csak elküldés előtt marad meg.
                ui.copy(frames = emptyList(), photo = if (!ui.photoSent) ui.photo else null)
            }
            // Kind 25 clears frames in every case and drops the photo once it has been sent, all
            // on a copy of the input.
            26 -> {
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            // Any kind above 28 falls to the else branch, which casts the value to a map and
            // resolves a tab from it.
            27 -> (value as ListEntry).id
            28 -> {
                s1.u_2.d(value as SemanticsPropertyReceiver)
                Unit
            }
            else -> DashboardRoutes.resolveTab(value as Map<*, *>)
        }
    }
}
