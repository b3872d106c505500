/*
 * One function object whose fixed routeIndex decides what invoke builds from its argument. Indices
 * 0 to 23 give organisation routes, the argument-free ones as objects and the rest from keys of a
 * string map. Indices 24, 27, 28 and else turn an item into a prefixed string key, 25 returns the
 * first element of a pair, and 26 marks a semantics receiver as disabled. Each index expects its
 * own argument type.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.org.OrgActivityRoute
import com.fenlelix.onecareer.feature.org.OrgAnalyticsRoute
import com.fenlelix.onecareer.feature.org.OrgAssessmentsRoute
import com.fenlelix.onecareer.feature.org.OrgAvailabilityRoute
import com.fenlelix.onecareer.feature.org.OrgCampaignRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgCheckinsRoute
import com.fenlelix.onecareer.feature.org.OrgCompareRoute
import com.fenlelix.onecareer.feature.org.OrgDriveRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityReplayRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityRoute
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import com.fenlelix.onecareer.feature.org.OrgPlacementRoute
import com.fenlelix.onecareer.feature.org.OrgQuestionBankRoute
import com.fenlelix.onecareer.feature.org.OrgReferralsRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import com.fenlelix.onecareer.feature.org.OrgStaffCardRoute
import com.fenlelix.onecareer.feature.org.OrgStorageRoute
import com.fenlelix.onecareer.feature.org.OrgTeamRoute
import com.fenlelix.onecareer.feature.org.OrgVerificationRoute

/**
 * The map casts can't check their generic types at run time, so a map with values that aren't
 * strings fails only when a value is used.
 */
@Suppress("UNCHECKED_CAST")
class OrgRouteFactory(val routeIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (routeIndex) {
        0 -> OrgReferralsRoute
        1 -> OrgPlacementRoute
        // The double-bang throws a NullPointerException when the map has no id.
        2 -> { arg as Map<String, String>; OrgDriveRoute(arg["id"]!!) }
        3 -> OrgTeamRoute
        4 -> OrgAssessmentsRoute
        5 -> OrgActivityRoute
        6 -> OrgStorageRoute
        7 -> {
            // For example, {app: " ", id: "7"} opens the pipeline of drive 7, and {app: "a1"}
            // opens candidate a1 with a null id.
            arg as Map<String, String>
            // A non-blank application opens the candidate; otherwise the drive's pipeline.
            arg["app"]?.takeUnless { it.isBlank() }?.let { OrgCandidateRoute(it, arg["id"]) }
                ?: OrgPipelineRoute(arg["id"]!!)
        }
        8 -> OrgVerificationRoute
        9 -> { arg as Map<String, String>; OrgCandidateRoute(arg["app"]!!, arg["id"]) }
        10 -> { arg as Map<String, String>; OrgRoundRoute(arg["id"]!!) }
        11 -> OrgInterviewsRoute
        12 -> OrgCheckinsRoute
        13 -> { arg as Map<String, String>; OrgCompareRoute(arg["app"]!!) }
        // Unlike most cases here, no key is required, and the template inserts whatever the lookup
        // returns.
        14 -> { arg as Map<String, String>; WebRoute("/org/hiring/compare/${arg["job"]}", "Compare candidates") }
        15 -> { arg as Map<String, String>; OrgCampaignRoute(arg["id"]!!) }
        16 -> { arg as Map<String, String>; OrgScheduleRoute(arg["app"]!!) }
        17 -> { arg as Map<String, String>; WebRoute("/org/assessments/${arg["id"]}/report/${arg["invite"]}", "Candidate report") }
        18 -> OrgStaffCardRoute
        19 -> OrgAnalyticsRoute
        20 -> OrgQuestionBankRoute
        21 -> OrgIntegrityRoute
        22 -> { arg as Map<String, String>; OrgIntegrityReplayRoute(arg["kind"]!!, arg["id"]!!) }
        23 -> OrgAvailabilityRoute
        // Each item type has its own prefix, so keys from different types never match even when
        // their ids do.
        24 -> { val f = arg as Interview; "u-${f.id}" }
        25 -> { val m = arg as Pair<String, String>; m.first }
        // This returns Unit after setting the disabled property.
        26 -> { val k = arg as SemanticsPropertyReceiver; k.disabled() }
        27 -> { val c = arg as Checkin; "c-${c.appId}" }
        // Any index not listed, negative ones included, falls to the else branch and is cast to
        // CampusDrive.
        28 -> { val r = arg as Referral; "r-${r.id}" }
        else -> { val d = arg as CampusDrive; "d-${d.id}" }
    }
}
