/*
 * Turns one argument into a result according to the integer kind fixed at construction, so a
 * single class can act as many different Function1 values. Some kinds build routes from a
 * String-keyed map of link parameters. Others select ids or sort keys, set semantics properties,
 * or format small values. Each branch casts p1 to the type it expects, so passing the wrong type
 * for a kind throws ClassCastException.
 */
package app.dashboard.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import continuation.ActivityResult
import app.dashboard.DashboardItem
import app.docrequest.DocRequest
import app.docrequest.Document
import app.review.ExploreFeature
import app.review.ExploreRouteLambda
import com.fenlelix.onecareer.feature.docrequests.DocRequestsRoute
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventRoute
import com.fenlelix.onecareer.feature.events.EventsRoute
import com.fenlelix.onecareer.feature.explore.CompaniesRoute
import com.fenlelix.onecareer.feature.explore.GradesRoute
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute
import com.fenlelix.onecareer.feature.explore.ReviewsRoute

/**
 * Small key, route and semantics functions, chosen by [kind].
 */
@Suppress("UNCHECKED_CAST")
class RouteLambda(private val kind: Int): Function1<Any?, Any?> {

    /**
     * Any kind not listed, including negative numbers and numbers above 28, falls through to the
     * institutions route.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        28 -> {
            val route = p1 as Map<String, Any?>
            // Uses "slug" when present and otherwise "id", so a map holding both uses the slug.
            ExploreFeature.routeForSlug(entity = route["slug"] as String? ?: route["id"] as String?, onOpen = ExploreRouteLambda(route, 2))
        }
        27 -> {
            val route = p1 as Map<String, Any?>
            CompaniesRoute(search = route["q"] as String?)
        }
        26 -> {
            val route = p1 as Map<String, Any?>
            ExploreFeature.routeForSlug(entity = route["slug"] as String? ?: route["id"] as String?, onOpen = ExploreRouteLambda(route, 1))
        }
        25 -> {
            val route = p1 as Map<String, Any?>
            GradesRoute(search = route["industry"] as String?)
        }
        24 -> {
            val route = p1 as Map<String, Any?>
            ReviewsRoute(company = route["c"] as String?)
        }
        23 -> {
            val m = p1 as SemanticsPropertyReceiver
            m.invisibleToUser()
            Unit
        }
        // Kinds 22, 21, 20, 14 and 13 each return one property of the cast object, for use as keys
        // or labels.
        22 -> (p1 as Event).id
        21 -> (p1 as DashboardItem).id
        20 -> (p1 as DashboardItem).url
        19 -> {
            val route = p1 as Map<String, Any?>
            // getValue throws NoSuchElementException when "id" is missing, and the String cast
            // fails when "id" is null.
            EventRoute(eventId = route.getValue("id") as String)
        }
        18 -> {
            val route = p1 as Map<String, Any?>
            EventRoute(eventId = route.getValue("id") as String)
        }
        17 -> {
            val route = p1 as Map<String, Any?>
            // Only the exact value "mine" keeps that tab, so a missing or unknown tab opens
            // "upcoming".
            EventsRoute(tab = if (route["tab"] == "mine") "mine" else "upcoming")
        }
        16 -> {
            val name = p1 as String
            if (name.isBlank()) {
                // Blank strings of length 0 or 1 become two spaces, longer blank strings come back
                // unchanged, and other names get two leading spaces, e.g. "Ana" becomes "  Ana".
                if (name.length < 2) "  " else name
            } else {
                "  " + name
            }
        }
        // Gives two lowercase hex digits per byte, e.g. 10 gives "0a". Formatter treats a negative
        // byte as unsigned, so -1 gives "ff".
        15 -> String.format("%02x", p1 as Byte)
        14 -> (p1 as Document).label
        13 -> (p1 as DocRequest).requestId
        // A missing due date yields "9999", so this sort key is never null.
        12 -> (p1 as DocRequest).dueOn ?: "9999"
        // Ranks statuses for ordering: "open" first, "submitted" second, any other status last.
        11 -> when ((p1 as DocRequest).status) {
            "open" -> 0
            "submitted" -> 1
            else -> 2
        }
        10 -> {
            val route = p1 as Map<String, Any?>
            // The request comes from "request" and falls back to "id" when "request" is absent.
            DocRequestsRoute(app = route["app"] as String?, request = route["request"] as String? ?: route["id"] as String?)
        }
        9 -> {
            val route = p1 as Map<String, Any?>
            DocRequestsRoute(app = route.getValue("id") as String, request = route["request"] as String?)
        }
        // Kinds 8, 7 and 6 are a null test, an identity function and a sequence-to-iterator
        // adapter.
        8 -> p1 == null
        7 -> p1
        6 -> (p1 as Sequence<*>).iterator()
        5 -> {
            val m = p1 as SemanticsPropertyReceiver
            m.contentDescription = "Attach proof of studies"
            Unit
        }
        // Kinds 4, 3, 2 and 0 prefix the id with a distinct tag, so ids of different types can
        // share one key space without clashing.
        4 -> "pl:" + (p1 as CreditPlan).id
        3 -> "p:" + (p1 as PriceRef).id
        2 -> "o:" + (p1 as OfferRef).id
        1 -> (p1 as ActivityResult).data
        0 -> "f:" + (p1 as FeatureRef).id
        else -> {
            val route = p1 as Map<String, Any?>
            InstitutionsRoute(search = route["q"] as String?)
        }
    }
}
