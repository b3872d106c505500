/*
 * Serves as one shared one-argument function whose behaviour depends on variant. It sets
 * accessibility descriptions, masks matched text, computes sort orders and list keys, builds
 * navigation routes from maps or back-stack entries, returns full-width grid spans and narrows
 * JSON to objects. Each branch casts its argument to the type it expects and throws
 * ClassCastException on anything else. Branches that only set a property return Unit.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import cards.CardItem
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.JourneyTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import com.fenlelix.onecareer.feature.transitions.TransitionsRoute
import com.fenlelix.onecareer.feature.trust.GradeRoute
import com.fenlelix.onecareer.feature.trust.TrustRoute
import details.DetailEntry
import details.DetailFormat
import details.DetailItem
import details.DetailNote
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import results.ResultRow
import steps.StepDefaults
import steps.StepItem
import timeline.TimelineRow
import kotlin.math.max

/** One-argument lambdas shared by several screens; [variant] selects which one runs. */
class MappingLambdas(val variant: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any variant without its own branch, including negatives, falls through to the JSON
        // branch.
        return when (variant) {
            0 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "Loading"
                Unit
            }
            // For a match "abcdef" this gives two bullets plus "cdef"; matches of four or fewer
            // characters come back unmasked because max clamps the bullet count at zero.
            1 -> {
                val match = o as MatchResult
                // Masks everything but the last four characters.
                "\u2022".repeat(max(0, match.value.length - 4)) + match.value.takeLast(4)
            }
            2 -> {
                val item = o as DetailItem
                // Kinds missing from the order list sort last.
                val indexOf = DetailFormat.order.indexOf(item.kind)
                // indexOf gives -1 for an absent kind, so a kind third in the order list sorts as
                // 2 and an unknown one as 99.
                if (indexOf < 0) 99 else indexOf
            }
            3 -> (o as DetailItem).label
            4 -> {
                val map = o as Map<String, *>
                // A missing offer entry passes null to the route.
                TransitionsRoute(map["offer"] as String?)
            }
            5 -> {
                val map = o as Map<String, *>
                // getValue throws when id is absent; the pack flag is true only when the entry is
                // the string "1".
                TransitionRoute(map.getValue("id") as String, map["pack"] == "1")
            }
            6 -> {
                val (key, value) = o as Map.Entry<String, JsonElement>
                val label = key.replace('_', ' ')
                // A key such as job_title becomes "job title" followed by the formatted value;
                // objects, arrays and JSON null all reach the formatter as null.
                label + " " + DetailFormat.format((value as? JsonPrimitive)?.contentOrNull)
            }
            7 -> {
                val (key, value) = o as Map.Entry<String, JsonElement>
                val label = key.replace('_', ' ')
                label + " " + DetailFormat.format((value as? JsonPrimitive)?.contentOrNull)
            }
            8 -> (o as DetailEntry).key
            9 -> (o as DetailNote).key
            10 -> (o as NavBackStackEntry).toRoute<HomeRoute>()
            11 -> (o as NavBackStackEntry).toRoute<JourneyTab>()
            12 -> (o as NavBackStackEntry).toRoute<JobsTab>()
            13 -> (o as NavBackStackEntry).toRoute<GrowTab>()
            14 -> (o as NavBackStackEntry).toRoute<MeTab>()
            15 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "Add: scan, voice note, task, offer or ask AI"
                Unit
            }
            16 -> o as Int
            // Spanning maxLineSpan makes the item fill a whole grid row.
            17 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
            18 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
            19 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
            20 -> {
                val row = o as TimelineRow
                // Keys join the prefix, row index and id hash with no separator, so index 3 with
                // hash 42 yields "t342".
                val hashCode = row.item.id.hashCode()
                "t" + row.index + hashCode
            }
            21 -> {
                val row = o as ResultRow
                "r" + row.group + row.index
            }
            22 -> {
                // The Boolean only passes the type check; the branch returns Unit whatever its
                // value.
                o as Boolean
                StepDefaults.items
                Unit
            }
            23 -> (o as CardItem).key
            24 -> (o as StepItem).key
            25 -> {
                // Only the argument type is checked; the map contents are never read and the same
                // route object is returned.
                o as Map<*, *>
                TrustRoute
            }
            26 -> {
                o as Map<*, *>
                GradeRoute
            }
            27 -> {
                o as Map<*, *>
                TrustRoute
            }
            28 -> {
                o as Map<*, *>
                GradeRoute
            }
            else -> (o as JsonElement) as? JsonObject
        }
    }
}
