/*
 * Turns a deep link's argument map into a navigation destination, with the kind of destination
 * fixed per instance by index. One instance therefore serves one link pattern and is invoked with
 * that link's arguments. The return type is Any because the results mix route objects, route
 * classes built from arguments, and WebRoute paths. Required arguments use !! with a cast, so a
 * missing key throws NullPointerException and a non-String value throws ClassCastException, while
 * optional ones are cast to String?.
 */
package app.hiring

import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.org.OrgActivityRoute
import com.fenlelix.onecareer.feature.org.OrgApprovalsRoute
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
import com.fenlelix.onecareer.feature.org.OrgIntroductionsRoute
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import com.fenlelix.onecareer.feature.org.OrgPlacementRoute
import com.fenlelix.onecareer.feature.org.OrgReferralsRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import com.fenlelix.onecareer.feature.org.OrgStorageRoute
import com.fenlelix.onecareer.feature.org.OrgStudentsRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.org.OrgTalentRoute
import com.fenlelix.onecareer.feature.org.OrgTeamRoute
import com.fenlelix.onecareer.feature.org.OrgUnlockedRoute
import com.fenlelix.onecareer.feature.org.OrgVerificationRoute

/**
 * Builds the org destination selected by [index] from a deep link's arguments.
 */
internal class OrgDeepLinkRouter(private val index: Int) : (Map<String, Any?>) -> Any {
    /**
     * Only 0 through 28 are matched explicitly; any other index, negative ones included, falls
     * through to the assessment report WebRoute.
     */
    override fun invoke(data: Map<String, Any?>): Any = when (index) {
        0 -> OrgIntegrityRoute
        1 -> OrgIntegrityReplayRoute(data["kind"]!! as String, data["id"]!! as String)
        2 -> OrgAvailabilityRoute
        3 -> OrgTalentRoute
        4 -> OrgTalentProfileRoute(data["id"]!! as String)
        5 -> OrgStudentsRoute
        6 -> OrgUnlockedRoute
        7 -> OrgIntroductionsRoute
        // The value is interpolated without a check: app "a1" gives "/org/hiring/offers/a1", and a
        // missing key gives "/org/hiring/offers/null".
        8 -> WebRoute("/org/hiring/offers/${data["app"]}", "Offer Studio")
        9 -> OrgReferralsRoute
        10 -> OrgPlacementRoute
        // A null, empty or whitespace-only app id selects the pipeline, which then requires id.
        // When an app id is present, id becomes optional.
        11 -> {
            // Without an application id the link falls back to the pipeline.
            val appId = data["app"] as String?
            if (appId.isNullOrBlank()) OrgPipelineRoute(data["id"]!! as String)
            else OrgCandidateRoute(appId, data["id"] as String?)
        }
        12 -> OrgDriveRoute(data["id"]!! as String)
        13 -> OrgTeamRoute
        14 -> OrgActivityRoute
        15 -> OrgStorageRoute
        16 -> OrgVerificationRoute
        // Unlike index 11, this branch requires app and has no pipeline fallback.
        17 -> OrgCandidateRoute(data["app"]!! as String, data["id"] as String?)
        18 -> OrgRoundRoute(data["id"]!! as String)
        19 -> OrgCompareRoute(data["app"]!! as String)
        20 -> OrgInterviewsRoute
        21 -> OrgCheckinsRoute
        22 -> OrgApprovalsRoute
        // Indexes 23 and 24 ignore the map and return preset routes.
        23 -> WebRoutes.primaryRoute
        24 -> WebRoutes.secondaryRoute
        // With job "j9" this gives "/org/hiring/compare/j9". The final else likewise builds
        // "/org/assessments/x/report/y" from id "x" and invite "y".
        25 -> WebRoute("/org/hiring/compare/${data["job"]}", "Compare candidates")
        26 -> OrgScheduleRoute(data["app"]!! as String)
        27 -> OrgAssessmentsRoute
        28 -> OrgCampaignRoute(data["id"]!! as String)
        else -> WebRoute(
            "/org/assessments/${data["id"]}/report/${data["invite"]}", "Candidate report",
        )
    }
}
