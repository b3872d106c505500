/*
 * Maps one argument to a result through a when on kind, which is fixed at construction. Most kinds
 * apply a semantics call to a SemanticsPropertyReceiver, while others clear captured images from a
 * JourneyUiState, derive list keys, or build tab navigation and a web route from maps. Each branch
 * casts its argument to its own expected type, so a mismatched argument throws ClassCastException,
 * and any kind above 28 takes the else branch.
 */
package app.idcard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.feature.ui.ListEntry
import app.journey.ui2.JourneyNavFeature
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.journey.Suggestion

/**
 * Small one-argument lambdas used by the journey and ID-card screens; [kind] picks which one runs.
 */
class JourneyLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        1 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        2 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        3 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        4 -> D1.v_2.e(p1 as SemanticsPropertyReceiver, "Preparing your card photo")
        5 -> { p1 as JourneyUiState
            // Captured images are always cleared, but submitted ones are reset to null only while
            // the form is shown.
            p1.copy(
                capturedImages = emptyList(),
                submittedImages = if (p1.showForm) null else p1.submittedImages,
            ) }
        6 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        7 -> (p1 as ListEntry).key
        8 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        9 -> JourneyNavFeature.resolveTab(p1 as Map<String, Any?>)
        10 -> JourneyNavFeature.resolveTab(p1 as Map<String, Any?>)
        11 -> { p1 as Map<String, Any?>
            // With map plus, entries of p1 win on duplicate keys, so a "tab" in p1 overrides
            // "plan"; getValue throws if "id" is absent.
            JourneyNavFeature.resolveTab(
                mapOf("journey" to p1.getValue("id"), "tab" to "plan") + p1
            ) }
        12 -> WebRoute("/dashboard/ai-journey/new", "New goal")
        13 -> { p1 as Map<String, Any?>
            JourneyNavFeature.resolveTab(mapOf("item" to p1.getValue("id"), "tab" to "plan"))
        }
        14 -> { p1 as Map<String, Any?>
            JourneyNavFeature.resolveTab(
                mapOf("journey" to p1.getValue("id"), "tab" to "plan")
            ) }
        15 -> JourneyNavFeature.resolveTab(mapOf("tab" to "story"))
        // take(7) keeps at most the first seven characters of d, so "abcdefghij" shows as
        // "abcdefg"; a null d shows "undated".
        16 -> { p1 as LifeItem
            "${p1.title} (${p1.d?.take(7) ?: "undated"})" }
        17 -> { p1 as Suggestion
            "sg-${p1.id}" }
        18 -> { p1 as PlanItem
            "pi-${p1.id}" }
        19 -> { p1 as PlanItem
            "pi-${p1.id}" }
        20 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        21 -> { p1 as Int
            Unit }
        // Gives two lowercase hex digits per byte, zero-padded, so 10 gives "0a" and -1 gives
        // "ff".
        22 -> { p1 as Byte; String.format("%02x", p1,) }
        23 -> D1.v_2.e(p1 as SemanticsPropertyReceiver, "Loading your journey")
        24 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        25 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        26 -> { p1 as JourneyRow
            p1.id }
        27 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        28 -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
        else -> D1.v_2.d(p1 as SemanticsPropertyReceiver)
    }
}
