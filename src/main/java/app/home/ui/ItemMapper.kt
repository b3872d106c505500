/*
 * One small function class stands in for many single-argument lambdas, chosen by kind: list keys,
 * conversions of case-insensitive map keys, route objects and route factories, task predicates and
 * sort keys, JSON narrowing, and parsing of an identity payload. invoke casts p1 to whatever its
 * kind expects, so an instance must only be applied to that type. Besides kind, an instance holds
 * no state.
 */
package app.home.ui

import app.home.DatedItem
import app.home.JobMatch
import app.home.PlanFormatter
import app.home.PulseLine
import app.home.TaskItem
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.me.JsonFields
import casing.CaseKeys
import idcard.IdLabels
import app.idcard.IdentityData
import idcard.IdentityStatus
import keymaps.CaseInsensitiveKey
import keymaps.MapEntry

import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.idverify.IdRoute
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute
import com.fenlelix.onecareer.feature.idverify.VerificationRoute

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import java.time.Instant

// Keys, mappers and route factories, selected by kind.
class ItemMapper(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            // Kinds 0 and 1 return the ids that the home list uses as lazy keys for browse and
            // saved rows.
            0 -> (p1 as ApplicationSummary).id
            1 -> (p1 as SavedApplication).id
            2 -> {
                // Kinds 2 and 3 rebuild an entry with the same value and a converted key: 2
                // unwraps a CaseInsensitiveKey to its content, and 3 passes a String through
                // CaseKeys.of. Kinds 4 and 5 do the same for a bare key.
                val entry = p1 as Map.Entry<*, *>
                MapEntry((entry.key as CaseInsensitiveKey).content, entry.value)
            }
            3 -> {
                val entry = p1 as Map.Entry<*, *>
                MapEntry(CaseKeys.of(entry.key as String), entry.value)
            }
            4 -> (p1 as CaseInsensitiveKey).content
            5 -> CaseKeys.of(p1 as String)
            // Kinds 6 to 10 ignore p1, and kinds 6, 7 and 8 all return HomeRoute.
            6, 7, 8 -> {
                val homeRoute: HomeRoute = HomeRoute
                homeRoute
            }
            9 -> {
                JobsTab
            }
            10 -> {
                GrowTab
            }
            11 -> {
                // The result is true only for an item whose group is exactly "interviews" and that
                // is not done; the match is case-sensitive.
                val x = p1 as DatedItem
                (x.group == "interviews" && !x.done)
            }
            12 -> {
                val p = p1 as DatedItem
                // Returns null when PlanFormatter gives no due instant, and otherwise the item
                // paired with its instant.
                val instant: Instant? = PlanFormatter.dueInstant(p)
                if (instant != null) Pair(p, instant) else null
            }
            13 -> {
                return "\u2022 " + (p1 as PulseLine).text
            }
            14 -> {
                val p = p1 as TaskItem
                // Kind 14 prefixes t- to the task key and kind 15 prefixes q- to the today id, so
                // a task key 5 and a today id 5 become the distinct t-5 and q-5.
                val prepend: String = ("t-" + p.key)
                prepend
            }
            15 -> {
                return "q-" + (p1 as TodayItem).id
            }
            16 -> {
                val p = p1 as JobMatch
                p.openingId
            }
            17 -> {
                val p = p1 as TaskItem
                p.activityId
            }
            // Kinds 18 and 19 give sort keys: in an ascending sort, false sorts before true, so
            // mandatory tasks come first, and negated priorities 3 and 1 become -3 and -1, so the
            // higher priority comes first.
            18 -> {
                val p = p1 as TaskItem
                (!p.mandatory)
            }
            19 -> {
                val p = p1 as TaskItem
                -p.priority
            }
            20 -> {
                val idRoute: IdRoute = IdRoute
                idRoute
            }
            21 -> {
                val x = p1 as Map<*, *>
                // Only presence counts: any non-null value under "retake" or "change" sets its
                // flag, and a missing key or a null value leaves it false.
                val isRetake: Boolean = (x["retake"] != null)
                val isChange: Boolean = (x["change"] != null)
                IdVerifyRoute(isRetake, isChange)
            }
            22 -> VerificationRoute
            23 -> {
                val map = p1 as Map<*, *>
                // "card" wins over "id", and an empty string is used when both are absent or null;
                // a non-String value under either key throws ClassCastException.
                val idVal = map["card"] as String? ?: map["id"] as String? ?: ""
                val token = map["t"] as String?
                IdCheckRoute(idVal, token)
            }
            24 -> {
                val element = p1 as JsonElement
                // Arrays and primitives yield null.
                return element as? JsonObject
            }
            25 -> {
                val element = p1 as JsonElement
                // A non-array element counts as empty, and non-object members of an array are
                // dropped, so an array holding one object and one number yields one object.
                val x: List<JsonElement> = element as? JsonArray ?: emptyList()
                return x.filterIsInstance<JsonObject>()
            }
            26 -> {
                // Parsing returns null when the root is not an object or has no "me" object; past
                // that point, missing fields fall back instead of failing.
                val obj = JsonFields.asObject(p1 as JsonElement) ?: return null
                val me = JsonFields.objectField("me", obj) ?: return null
                val card = JsonFields.objectField("card", me)
                val request = JsonFields.objectField("request", me)
                // Comparing with true turns a missing or null boolean into false.
                val canClaim = JsonFields.booleanField("can_claim", me) == true
                val locked = JsonFields.booleanField("locked", me) == true
                val minor = JsonFields.booleanField("minor", me) == true
                // fee falls back to 0, while balance and reissue_credits stay nullable, so a
                // missing balance stays distinct from a zero balance.
                val fee = JsonFields.intField("fee", me) ?: 0
                val balance = JsonFields.intField("balance", me)
                val reissueCredits = JsonFields.intField("reissue_credits", me)
                val basics = JsonFields.objectField("basics", me)
                val idTypes = JsonFields.objectList("id_types", me)
                val scans = JsonFields.objectList("scans", me)
                val identityData = IdentityData(
                    me,
                    card,
                    request,
                    canClaim,
                    locked,
                    minor,
                    fee,
                    balance,
                    reissueCredits,
                    basics,
                    idTypes,
                    scans
                )
                // status and the b1 to b3 counters are read from the root object, not from "me",
                // and missing counters become 0.
                val status = JsonFields.objectField("status", obj)
                val i1 = JsonFields.intField("b1", obj) ?: 0
                val i2 = JsonFields.intField("b2", obj) ?: 0
                val i3 = JsonFields.intField("b3", obj) ?: 0
                return IdentityStatus(
                    identityData,
                    status,
                    Triple(i1, i2, i3)
                )
            }
            27 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.g(180.0f)
                return Unit
            }
            28 -> {
                // Returns the String label that IdLabels maps to the key, and the key itself when
                // there is none.
                val x = p1 as String
                (IdLabels.labels as Map<*, *>)[x] as String? ?: x
            }
            else -> {
                val semanticsScope = p1 as SemanticsPropertyReceiver
                D1.v_2.d(semanticsScope)
                return Unit
            }
        }
    }
}
