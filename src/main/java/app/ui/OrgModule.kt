/*
 * Describes the org (recruiter) area to the app's feature system in three parts. The first is a
 * menu list built through featureEntry. The second is a table of deep-link patterns, each turning
 * path parameters into a typed route object. The third is attach, which registers one composable
 * destination per route type. A path or menu tap yields a route object, and navigating to it runs
 * the matching composable block. That block decodes the route's fields from the back-stack entry
 * and hands the screen callbacks bound to the Navigator, which is how screens move to other
 * destinations. The object holds no mutable state; its lists are built once when the object is
 * first used.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.data.load.Icons
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.hiring.OrgApprovalsScreen
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.org.OrgActivityRoute
import com.fenlelix.onecareer.feature.org.OrgAnalyticsRoute
import com.fenlelix.onecareer.feature.org.OrgApprovalsRoute
import com.fenlelix.onecareer.feature.org.OrgAssessmentsRoute
import com.fenlelix.onecareer.feature.org.OrgAvailabilityRoute
import com.fenlelix.onecareer.feature.org.OrgCampaignRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgCheckinsRoute
import com.fenlelix.onecareer.feature.org.OrgCompareRoute
import com.fenlelix.onecareer.feature.org.OrgDriveRoute
import com.fenlelix.onecareer.feature.org.OrgHomeRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityReplayRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityRoute
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute
import com.fenlelix.onecareer.feature.org.OrgIntroductionsRoute
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import com.fenlelix.onecareer.feature.org.OrgPlacementRoute
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute
import com.fenlelix.onecareer.feature.org.OrgQuestionBankRoute
import com.fenlelix.onecareer.feature.org.OrgReferralsRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.org.OrgScheduleRoute
import com.fenlelix.onecareer.feature.org.OrgStaffCardRoute
import com.fenlelix.onecareer.feature.org.OrgStorageRoute
import com.fenlelix.onecareer.feature.org.OrgStudentsRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.org.OrgTalentRoute
import com.fenlelix.onecareer.feature.org.OrgTeamRoute
import com.fenlelix.onecareer.feature.org.OrgUnlockedRoute
import com.fenlelix.onecareer.feature.org.OrgVerificationRoute

/**
 * The org-portal (recruiter) feature module: its menu entries, deep links and
 * nav destinations.
 */
object OrgModule : Feature {

    /**
     * Module identifier for the feature system; the menu entries themselves are tagged through
     * FeatureArea.ORG and a FeatureId.
     */
    override val key = "org"

    /**
     * Each menu entry carries an explicit order value: 5–9 for the first five and 210–227 for the
     * rest, with no value used twice. Entries that pass no module stay under FeatureId.ORG, and
     * those without a tone use Accent.Neutral. Only two entries carry a hand-off prompt.
     */
    override val links: List<MenuEntry> = listOf(
        featureEntry("Organisation", Icons.Organisation, OrgHomeRoute, "Recruiter tools for your organisation",
            "/org", order = 5, tone = Accent.Hiring, handoff = "What should I focus on in hiring today?"),
        featureEntry("Hiring inbox", Icons.HiringInbox, OrgPostingsRoute,
            "Postings, pipelines and candidates", "/org/hiring", order = 6, tone = Accent.Hiring,
            module = FeatureId.HIRING),
        featureEntry("My interviews", Icons.Interviews, OrgInterviewsRoute, "Today's rounds, join and scorecards",
            "/org/hiring/interviews", order = 7, tone = Accent.Interview, module = FeatureId.HIRING),
        featureEntry("Assessment campaigns", Icons.Assessments, OrgAssessmentsRoute,
            "Progress, open/close and results", "/org/assessments", order = 8, tone = Accent.Assessment,
            module = FeatureId.ASSESSMENTS),
        featureEntry("Staff ID card", Icons.StaffCard, OrgStaffCardRoute,
            "Your verified-recruiter card with QR", "/org/cards", order = 9, tone = Accent.Verified),
        featureEntry("Hiring analytics", Icons.Analytics, OrgAnalyticsRoute,
            "Funnel, time to hire and sources", "/org/analytics", order = 210, tone = Accent.Neutral,
            module = FeatureId.HIRING,
            handoff = "Where are candidates dropping out of our hiring funnel?"),
        featureEntry("Question bank", Icons.QuestionBank, OrgQuestionBankRoute,
            "Browse and add interview questions", "/org/question-bank", order = 211, tone = Accent.Assessment,
            module = FeatureId.QUESTION_BANK),
        featureEntry("Integrity review", Icons.Integrity, OrgIntegrityRoute,
            "Proctoring signals to review fairly", "/org/integrity", order = 212, tone = Accent.Interview),
        featureEntry("Joining check-ins", Icons.Checkins, OrgCheckinsRoute,
            "New joiners before day one", "/org/hiring/checkins", order = 213, tone = Accent.Verified,
            module = FeatureId.HIRING),
        featureEntry("My availability", Icons.Availability, OrgAvailabilityRoute,
            "Interview hours and calendar sync", "/org/availability", order = 214),
        featureEntry("Find talent", Icons.Talent, OrgTalentRoute,
            "Search candidates who opted in", "/org/talent", order = 215, tone = Accent.Hiring),
        featureEntry("Referrals", Icons.Referrals, OrgReferralsRoute,
            "Refer people you know", "/org/referrals", order = 216),
        featureEntry("Placement & campus drives", Icons.Placement, OrgPlacementRoute,
            "Drives, registrations and students", "/org/placement", order = 217, tone = Accent.Verified),
        featureEntry("My students", Icons.Students, OrgStudentsRoute,
            "Students of your institution", "/org/students", order = 218),
        featureEntry("Unlocked & contacts", Icons.Unlocked, OrgUnlockedRoute,
            "Profiles and contacts you unlocked", "/org/unlocked", order = 219),
        featureEntry("Introductions", Icons.Introductions, OrgIntroductionsRoute,
            "Candidates introduced to you", "/org/introductions", order = 220),
        featureEntry("Team & seats", Icons.Team, OrgTeamRoute,
            "Members, roles and invites", "/org/team", order = 221),
        featureEntry("Org activity log", Icons.Activity, OrgActivityRoute,
            "Who viewed or unlocked what", "/org/activity", order = 225),
        featureEntry("Organisation storage", Icons.Storage, OrgStorageRoute,
            "Recordings, retention and clean-up", "/org/storage", order = 223),
        featureEntry("Organisation verification", Icons.Verification, OrgVerificationRoute,
            "Status, documents and messages", "/org/apply", order = 226, tone = Accent.Verified),
        featureEntry("Plan & billing", Icons.Billing, OrgBillingRoute,
            "Plan, invoices and billing (on the web)", "/org/billing", order = 224, tone = Accent.Assessment),
        featureEntry("Developers", Icons.Developers, OrgDevelopersRoute,
            "API keys, webhooks and embeds (on the web)", "/org/developers", order = 222),
        featureEntry("Offer approvals", Icons.approvals, OrgApprovalsRoute,
            "Approve or send back offers", "/org/hiring/approvals", order = 227, tone = Accent.Hiring,
            module = FeatureId.HIRING),
    )

    /**
     * Each deep-link pattern maps to a nav route. A {name} segment is a required path parameter,
     * read with !! so a missing value throws instead of building a route with a null id. The
     * schedule link reads "round" without !! because that name is not in its pattern, so roundId
     * may be null; it also passes every parameter through it.all as prefill. The two compare links
     * differ by the literal "application" segment; both fill the route's one id. Only
     * four links carry a type string; the rest pass null.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/org", type = null, to = { OrgHomeRoute }),
        DeepLink("/org/hiring", type = null, to = { OrgPostingsRoute }),
        DeepLink("/org/hiring/jobs/{id}", type = null, to = { OrgPipelineRoute(it["id"]!!) }),
        DeepLink("/org/hiring/jobs/{id}/applications/{app}", type = null, to = {
            OrgCandidateRoute(it["app"]!!, it["id"]!!)
        }),
        DeepLink("/org/hiring/rounds/{id}", type = null, to = { OrgRoundRoute(it["id"]!!) }),
        DeepLink("/org/hiring/interviews", type = null, to = { OrgInterviewsRoute }),
        DeepLink("/org/hiring/checkins", type = null, to = { OrgCheckinsRoute }),
        DeepLink("/org/hiring/compare/application/{app}", type = null, to = { OrgCompareRoute(it["app"]!!) }),
        DeepLink("/org/hiring/compare/{job}", type = null, to = { OrgCompareRoute(it["job"]!!) }),
        DeepLink("/org/hiring/schedule/{app}", type = null, to = {
            OrgScheduleRoute(it["app"]!!, roundId = it["round"], prefill = it.all)
        }),
        DeepLink("/org/assessments", type = null, to = { OrgAssessmentsRoute }),
        DeepLink("/org/assessments/{id}", type = "assessment_campaign", to = {
            OrgCampaignRoute(it["id"]!!)
        }),
        DeepLink("/org/assessments/{id}/report/{invite}", type = null, to = {
            OrgReportRoute(it["id"]!!, it["invite"]!!)
        }),
        DeepLink("/org/cards", type = "org_staff_card", to = { OrgStaffCardRoute }),
        DeepLink("/org/analytics", type = null, to = { OrgAnalyticsRoute }),
        DeepLink("/org/question-bank", type = null, to = { OrgQuestionBankRoute }),
        DeepLink("/org/integrity", type = null, to = { OrgIntegrityRoute }),
        DeepLink("/org/integrity/{kind}/{id}", type = null, to = { OrgIntegrityReplayRoute(it["kind"]!!, it["id"]!!) }),
        DeepLink("/org/availability", type = null, to = { OrgAvailabilityRoute }),
        DeepLink("/org/talent", type = null, to = { OrgTalentRoute }),
        DeepLink("/org/talent/{id}", type = null, to = { OrgTalentProfileRoute(it["id"]!!) }),
        DeepLink("/org/students", type = null, to = { OrgStudentsRoute }),
        DeepLink("/org/unlocked", type = null, to = { OrgUnlockedRoute }),
        DeepLink("/org/introductions", type = null, to = { OrgIntroductionsRoute }),
        DeepLink("/org/referrals", type = null, to = { OrgReferralsRoute }),
        DeepLink("/org/placement", type = null, to = { OrgPlacementRoute }),
        DeepLink("/org/placement/drives/{id}", type = "placement_drive", to = {
            OrgDriveRoute(it["id"]!!)
        }),
        DeepLink("/org/team", type = null, to = { OrgTeamRoute }),
        DeepLink("/org/activity", type = null, to = { OrgActivityRoute }),
        DeepLink("/org/storage", type = null, to = { OrgStorageRoute }),
        DeepLink("/org/apply", type = "org_application", to = { OrgVerificationRoute }),
        DeepLink("/org/hiring/approvals", type = null, to = { OrgApprovalsRoute }),
    )

    /** Builds an org-area [MenuEntry]; tone, module and hand-off prompt are optional. */
    fun featureEntry(
        title: String,
        icon: ImageVector,
        route: Any,
        subtitle: String,
        path: String,
        order: Int,
        tone: Accent = Accent.Neutral,
        module: FeatureId = FeatureId.ORG,
        handoff: String? = null,
    ): MenuEntry = MenuEntry(FeatureArea.ORG, title, icon, module, route, subtitle, tone, path, order = order, ask = handoff)

    /**
     * Registers the org destinations on the host's nav graph. Each composable<T> keys a
     * destination by the route class T, and toRoute<T>() decodes the entry's arguments back into
     * that class, so the type passed to toRoute must be the same one the block was registered
     * under.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // The home screen is handed the whole Navigator rather than single callbacks, so it can
        // reach any destination the Navigator exposes.
        composable<OrgHomeRoute> { OrgHome(nav) }

        // Method references bind to this nav instance, so the screen calls back without holding
        // the Navigator itself.
        composable<OrgPostingsRoute> { OrgPostings(back = nav::back, openJob = nav::openOrgJob) }
        // Pipeline for one job: its id comes from the /org/hiring/jobs/{id} link or from
        // openOrgJob on the postings screen.
        composable<OrgPipelineRoute> {
            // Candidates and rounds opened from here push their own destinations registered
            // further down.
            OrgPipeline(
                it.toRoute<OrgPipelineRoute>(), back = nav::back,
                openCandidate = nav::openOrgCandidate, openRound = nav::openOrgRound,
            )
        }
        // The decoded route is kept in a val because the openSchedule lambda below needs its app
        // id after the screen is built.
        composable<OrgCandidateRoute> { entry ->
            val route = entry.toRoute<OrgCandidateRoute>()
            // openSchedule adapts the screen's round object to the Navigator's two-id call. For
            // example, with route.app "a1" and a round whose round field is "r2", it calls
            // openOrgSchedule("a1", "r2"). The schedule screen therefore always receives this
            // candidate's application id.
            OrgCandidate(
                route, back = nav::back, openRound = nav::openOrgRound,
                openRounds = nav::openOrgPipeline, openReplay = nav::openOrgIntegrityReplay, openShortlist = nav::openOrgShortlist,
                openSchedule = { round -> nav.openOrgSchedule(route.app, round.round) },
            )
        }
        // Both compare deep links land here; whichever id they carried is the route's single
        // field.
        composable<OrgCompareRoute> {
            // From the comparison a recruiter can open a candidate or an assessment report.
            OrgCompare(
                it.toRoute<OrgCompareRoute>(),
                back = nav::back,
                openCandidate = nav::openOrgCandidate,
                openReport = nav::openOrgReport,
            )
        }
        // Registered with OrgScheduleArgTypes as its argument type map. Type-safe navigation needs
        // a NavType for each route field type it cannot encode by default, and this route carries
        // the prefill passed from deep links.
        composable<OrgScheduleRoute>(OrgScheduleArgTypes) { entry ->
            val route = entry.toRoute<OrgScheduleRoute>()
            // The route read here still holds the job and app ids that the back lambda below uses
            // to rebuild the candidate screen.
            OrgSchedule(
                route,
                // Returns to the candidate screen the Schedule entry was tapped from.
                back = { nav.openOrgCandidate(route.job, route.app) },
            )
        }

        // The interviews list has no back callback; its only way out is opening a round.
        composable<OrgInterviewsRoute> { OrgInterviews(nav::openOrgRound) }
        // Round detail is reached from the interviews list, the pipeline and the candidate screen,
        // all through openOrgRound.
        composable<OrgRoundRoute> { OrgRound(it.toRoute<OrgRoundRoute>(), back = nav::back) }
        // Campaign list and analytics take only a back action.
        composable<OrgAssessmentsRoute> { OrgAssessments(back = nav::back) }
        composable<OrgAnalyticsRoute> { OrgAnalytics(back = nav::back) }
        // Check-ins lead to a candidate through the same openOrgCandidate used by the pipeline and
        // compare screens.
        composable<OrgCheckinsRoute> {
            OrgCheckins(
                back = nav::back,
                openCandidate = nav::openOrgCandidate,
            )
        }
        // The question bank gets no callbacks at all, not even back.
        composable<OrgQuestionBankRoute> { OrgQuestionBank() }
        // Integrity review lists proctoring signals.
        composable<OrgIntegrityRoute> {
            // The lambda forwards kind and id unchanged, so a tapped signal opens the same replay
            // destination as a /org/integrity/{kind}/{id} link.
            OrgIntegrity(
                back = nav::back,
                openReplay = { kind, id -> nav.openOrgIntegrityReplay(kind, id) },
            )
        }
        // The replay route carries both kind and id, the two required segments of its deep link.
        composable<OrgIntegrityReplayRoute> {
            OrgIntegrityReplay(it.toRoute<OrgIntegrityReplayRoute>(), back = nav::back)
        }
        // Availability is a single screen with back only.
        composable<OrgAvailabilityRoute> { OrgAvailability(back = nav::back) }
        // Talent search passes the chosen profile id to openOrgTalent, which lands on the profile
        // destination below.
        composable<OrgTalentRoute> { OrgTalent(openTalent = nav::openOrgTalent) }
        // Opening a contact from a talent profile goes to the unlocked-contacts list.
        composable<OrgTalentProfileRoute> {
            OrgTalentProfile(it.toRoute<OrgTalentProfileRoute>(), back = nav::back, openContact = nav::openOrgUnlocked)
        }
        // Students open through openPerson, the app's general profile route, not an org-specific
        // one.
        composable<OrgStudentsRoute> {
            OrgStudents(back = nav::back, openProfile = nav::openPerson)
        }
        // Unlocked contacts and introductions take the same pair of callbacks: account requests
        // and the general person profile.
        composable<OrgUnlockedRoute> {
            OrgUnlocked(
                back = nav::back,
                openRequests = nav::openAccountRequests,
                openProfile = nav::openPerson,
            )
        }
        // Same wiring as the unlocked screen above, for introduced candidates.
        composable<OrgIntroductionsRoute> {
            OrgIntroductions(
                back = nav::back,
                openRequests = nav::openAccountRequests,
                openProfile = nav::openPerson,
            )
        }
        // Referrals take back only.
        composable<OrgReferralsRoute> { OrgReferrals(back = nav::back) }
        // The placement list has no back callback; opening a drive passes its id to
        // openOrgPlacementDrive.
        composable<OrgPlacementRoute> { OrgPlacement(openDrive = nav::openOrgPlacementDrive) }
        // Drive detail is also reached by the "placement_drive" typed link.
        composable<OrgDriveRoute> {
            // Registered students in a drive open as org candidates.
            OrgDrive(
                it.toRoute<OrgDriveRoute>(),
                back = nav::back,
                openCandidate = nav::openOrgCandidate,
            )
        }

        // The team screen receives no callbacks.
        composable<OrgTeamRoute> { OrgTeam() }
        // Activity, storage and verification each take back only; verification is also the target
        // of the "org_application" typed link at /org/apply.
        composable<OrgActivityRoute> { OrgActivity(back = nav::back) }
        composable<OrgStorageRoute> { OrgStorage(back = nav::back) }
        composable<OrgVerificationRoute> { OrgVerification(back = nav::back) }

        // Campaign detail is reached from the "assessment_campaign" typed link with the campaign
        // id decoded from the route.
        composable<OrgCampaignRoute> { OrgCampaign(it.toRoute<OrgCampaignRoute>(), back = nav::back) }

        // Staff card is also the target of the "org_staff_card" typed link.
        composable<OrgStaffCardRoute> { OrgStaffCard(back = nav::back) }
        // The approvals screen lives in app.hiring and names its back parameter onBack; it gets
        // the same nav::back as the others.
        composable<OrgApprovalsRoute> { OrgApprovalsScreen(onBack = nav::back) }
    }
}
