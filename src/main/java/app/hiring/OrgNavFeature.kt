/*
 * Defines the organisation recruiter section of the app's navigation as a single FeatureModule. It
 * builds three things: a fixed list of menu entries, a fixed list of path patterns that each build
 * a route value, and a registration step that binds each type-safe route class to its screen. The
 * two lists are built once when the object initialises, and the accessors hand back those same
 * instances on every call. registerRoutes runs against a NavGraphBuilder while the graph is being
 * built, so a route class only gets a screen through a composable call made there.
 */
package app.hiring

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.AppNavigator
import app.menu.FeatureId
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import app.ui.theme.AppIcons
import app.ui.theme.AppPalette
import app.ui.theme.IconRef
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
 * The organisation recruiter tools surface.
 */
object OrgNavFeature : FeatureModule {
    /**
     * Module key; every menu web path and route pattern in this object also begins with "/org".
     */
    override val key = "org"

    /**
     * Fills in NavSection.ORG and reorders its arguments into MenuEntry's positional order:
     * section, label, icon, module, route, description, tone, webPath, order, badge. Callers may
     * omit tone (NEUTRAL), module (FeatureId.ORG) and badge (null). The module parameter is
     * nullable, so null can be passed, but no call here does. The route parameter is Any, so
     * nothing checks at compile time that a real route is passed. The "Offer approvals" entry
     * calls MenuEntry directly in that same order, which gives the same result as item(..., tone =
     * POSITIVE, module = HIRING, badge = ...).
     */
    private fun item(
        label: String,
        icon: IconRef,
        route: Any,
        description: String,
        webPath: String,
        order: Int,
        tone: AppPalette = AppPalette.NEUTRAL,
        module: FeatureId? = FeatureId.ORG,
        badge: String? = null,
    ): MenuEntry = MenuEntry(NavSection.ORG, label, icon, module, route, description, tone, webPath, order, badge)

    /** Menu entries of the organisation section. */
    private val menuItems: List<MenuEntry> =
        listOf(
            item("Organisation", AppIcons.organisation, OrgHomeRoute,
                "Recruiter tools for your organisation", "/org", 5, tone = AppPalette.BRAND,
                badge = "What should I focus on in hiring today?"),
            item("Hiring inbox", AppIcons.hiringInbox, OrgPostingsRoute,
                "Postings, pipelines and candidates", "/org/hiring", 6, tone = AppPalette.BRAND,
                module = FeatureId.HIRING),
            MenuEntry(NavSection.ORG, "Offer approvals", AppIcons.approvals, FeatureId.HIRING, OrgApprovalsRoute,
                "Approve or send back offers before they go out", AppPalette.POSITIVE, "/org/hiring/approvals", 7,
                badge = "Which offers are waiting for my approval?"),
            item("Vault", AppIcons.vault, SettingsRoutes.vaultRoute,
                "Sent offer letters and signed copies", "/org/hiring/vault", 227,
                tone = AppPalette.BRAND, module = FeatureId.HIRING),
            item("Offer templates", AppIcons.records, SettingsRoutes.offerTemplatesRoute,
                "Letter templates, letterhead and signing", "/org/hiring/offers/templates", 228,
                tone = AppPalette.NEUTRAL, module = FeatureId.HIRING),
            item("My interviews", AppIcons.interviews, OrgInterviewsRoute,
                "Today's rounds, join and scorecards", "/org/hiring/interviews", 7, tone = AppPalette.ATTENTION,
                module = FeatureId.HIRING),
            item("Assessment campaigns", AppIcons.assessments, OrgAssessmentsRoute,
                "Progress, open/close and results", "/org/assessments", 8, tone = AppPalette.INSIGHT,
                module = FeatureId.ASSESSMENTS),
            item("Staff ID card", AppIcons.staffCard, OrgStaffCardRoute,
                "Your verified-recruiter card with QR", "/org/cards", 9, tone = AppPalette.POSITIVE),
            item("Hiring analytics", AppIcons.analytics, OrgAnalyticsRoute,
                "Funnel, time to hire and sources", "/org/analytics", 210, tone = AppPalette.NEUTRAL,
                module = FeatureId.HIRING,
                badge = "Where are candidates dropping out of our hiring funnel?"),
            item("Question bank", AppIcons.questionBank, OrgQuestionBankRoute,
                "Browse and add interview questions", "/org/question-bank", 211, tone = AppPalette.INSIGHT,
                module = FeatureId.QUESTION_BANK),
            item("Integrity review", AppIcons.integrity, OrgIntegrityRoute,
                "Proctoring signals to review fairly", "/org/integrity", 212, tone = AppPalette.ATTENTION),
            item("Joining check-ins", AppIcons.checkins, OrgCheckinsRoute,
                "New joiners before day one", "/org/hiring/checkins", 213, tone = AppPalette.POSITIVE,
                module = FeatureId.HIRING),
            item("My availability", AppIcons.availability, OrgAvailabilityRoute,
                "Interview hours and calendar sync", "/org/availability", 214),
            item("Find talent", AppIcons.talent, OrgTalentRoute,
                "Search candidates who opted in", "/org/talent", 215, tone = AppPalette.BRAND),
            item("Referrals", AppIcons.referrals, OrgReferralsRoute,
                "Refer people you know", "/org/referrals", 216),
            item("Placement & campus drives", AppIcons.placement, OrgPlacementRoute,
                "Drives, registrations and students", "/org/placement", 217, tone = AppPalette.POSITIVE),
            item("My students", AppIcons.students, OrgStudentsRoute,
                "Students of your institution", "/org/students", 218),
            item("Unlocked & contacts", AppIcons.unlocked, OrgUnlockedRoute,
                "Profiles and contacts you unlocked", "/org/unlocked", 219),
            item("Introductions", AppIcons.introductions, OrgIntroductionsRoute,
                "Candidates introduced to you", "/org/introductions", 220),
            item("Team & seats", AppIcons.team, OrgTeamRoute,
                "Members, roles and invites", "/org/team", 221),
            item("Org activity log", AppIcons.records, OrgActivityRoute,
                "Who viewed or unlocked what", "/org/activity", 225),
            item("Organisation storage", AppIcons.storage, OrgStorageRoute,
                "Recordings, retention and clean-up", "/org/storage", 223),
            item("Organisation verification", AppIcons.verification, OrgVerificationRoute,
                "Status, documents and messages", "/org/apply", 226, tone = AppPalette.POSITIVE),
            item("Plan & billing", AppIcons.billing, SettingsRoutes.billingRoute,
                "Plan, invoices and billing (on the web)", "/org/billing", 224, tone = AppPalette.INSIGHT),
            item("Developers", AppIcons.developers, SettingsRoutes.developersRoute,
                "API keys, webhooks and embeds (on the web)", "/org/developers", 222),
        )

    /**
     * Returns the menu list built above, the same instance on every read. List position does not
     * follow the order numbers: "Vault" is fourth in the list but has order 227. The numbers are
     * also not unique, since "Offer approvals" and "My interviews" both use 7. Nothing in this
     * object decides how such ties are ranked. Entries with a badge carry a question string, and
     * the entries pointing into SettingsRoutes route to values defined outside this package's
     * route imports.
     */
    override val navItems: List<MenuEntry> get() = menuItems

    /**
     * Each NavRoute pairs a path pattern with a nullable string and a factory for the route value.
     * Argument-free screens use a lambda that returns the singleton route object. Screens with
     * {placeholders} pass a constructor reference, for example ::OrgPipelineRoute for
     * "/org/hiring/jobs/{id}". Only four entries give a non-null string: assessment_campaign,
     * org_staff_card, placement_drive and org_application. The literal
     * "/org/hiring/offers/templates" would also fit "/org/hiring/offers/{app}", and it is listed
     * before that pattern. OrgCompareRoute is built from two patterns, one keyed by {app} and one
     * by {job}.
     */
    private val routes: List<NavRoute> =
        listOf(
            NavRoute("/org", null) { OrgHomeRoute },
            NavRoute("/org/hiring", null) { OrgPostingsRoute },
            NavRoute("/org/hiring/jobs/{id}", null, ::OrgPipelineRoute),
            NavRoute("/org/hiring/jobs/{id}/applications/{app}", null, ::OrgCandidateRoute),
            NavRoute("/org/hiring/rounds/{id}", null, ::OrgRoundRoute),
            NavRoute("/org/hiring/interviews", null) { OrgInterviewsRoute },
            NavRoute("/org/hiring/checkins", null) { OrgCheckinsRoute },
            NavRoute("/org/hiring/approvals", null) { OrgApprovalsRoute },
            NavRoute("/org/hiring/vault", null, ::OrgVaultRoute),
            NavRoute("/org/hiring/offers/templates", null, ::OrgOfferTemplatesRoute),
            NavRoute("/org/hiring/offers/{app}", null, ::OrgOfferRoute),
            NavRoute("/org/hiring/compare/application/{app}", null, ::OrgCompareRoute),
            NavRoute("/org/hiring/compare/{job}", null, ::OrgCompareRoute),
            NavRoute("/org/hiring/schedule/{app}", null, ::OrgScheduleRoute),
            NavRoute("/org/assessments", null) { OrgAssessmentsRoute },
            NavRoute("/org/assessments/{id}", "assessment_campaign", ::OrgCampaignRoute),
            NavRoute("/org/assessments/{id}/report/{invite}", null, ::OrgCampaignReportRoute),
            NavRoute("/org/cards", "org_staff_card") { OrgStaffCardRoute },
            NavRoute("/org/analytics", null) { OrgAnalyticsRoute },
            NavRoute("/org/question-bank", null) { OrgQuestionBankRoute },
            NavRoute("/org/integrity", null) { OrgIntegrityRoute },
            NavRoute("/org/integrity/{kind}/{id}", null, ::OrgIntegrityReplayRoute),
            NavRoute("/org/availability", null) { OrgAvailabilityRoute },
            NavRoute("/org/talent", null) { OrgTalentRoute },
            NavRoute("/org/talent/{id}", null, ::OrgTalentProfileRoute),
            NavRoute("/org/students", null) { OrgStudentsRoute },
            NavRoute("/org/unlocked", null) { OrgUnlockedRoute },
            NavRoute("/org/introductions", null) { OrgIntroductionsRoute },
            NavRoute("/org/referrals", null) { OrgReferralsRoute },
            NavRoute("/org/placement", null) { OrgPlacementRoute },
            NavRoute("/org/placement/drives/{id}", "placement_drive", ::OrgDriveRoute),
            NavRoute("/org/team", null) { OrgTeamRoute },
            NavRoute("/org/activity", null) { OrgActivityRoute },
            NavRoute("/org/storage", null) { OrgStorageRoute },
            NavRoute("/org/apply", "org_application") { OrgVerificationRoute },
        )

    /**
     * Returns the prebuilt pattern list, the same instance each call, so callers see these entries
     * in this exact order.
     */
    override fun routes(): List<NavRoute> = routes

    // One composable destination per type-safe route.
    override fun registerRoutes(builder: NavGraphBuilder, nav: AppNavigator) {
        // For argument-free routes the content lambda ignores its NavBackStackEntry and passes
        // only a back callback. nav::back is a bound reference, so the screen calls back on this
        // AppNavigator.
        builder.composable<OrgHomeRoute> { OrgHomeScreen(onBack = nav::back) }
        builder.composable<OrgPostingsRoute> { OrgPostingsScreen(onBack = nav::back) }
        // In Navigation Compose, the lambda parameter of composable<T> is the NavBackStackEntry,
        // not the decoded route. The screen therefore receives the back-stack entry and must read
        // its own arguments from it.
        builder.composable<OrgPipelineRoute> { args -> OrgPipelineScreen(args, onBack = nav::back) }
        // The candidate destination, built from "/org/hiring/jobs/{id}/applications/{app}",
        // renders CandidateSurface instead of a screen named after the route.
        builder.composable<OrgCandidateRoute> { args -> CandidateSurface(args, onBack = nav::back) }
        // The schedule surface is given only the back-stack entry and no back callback.
        builder.composable<OrgScheduleRoute> { args -> ScheduleSurface(args) }
        // This one registration serves both compare patterns, because both build OrgCompareRoute.
        // Like the schedule surface, it is given no back callback.
        builder.composable<OrgCompareRoute> { args -> OrgCompareScreen(args) }
        builder.composable<OrgInterviewsRoute> { OrgInterviewsScreen(onBack = nav::back) }
        builder.composable<OrgRoundRoute> { args -> OrgRoundScreen(args, onBack = nav::back) }
        // The assessments list is argument-free. The per-campaign destination registered next
        // reads {id} from its entry.
        builder.composable<OrgAssessmentsRoute> { OrgAssessmentsScreen(onBack = nav::back) }
        builder.composable<OrgCampaignRoute> { args ->
            OrgCampaignScreen(args, onBack = nav::back)
        }
        // Unlike most entries, the staff card's route pattern "/org/cards" carries a non-null
        // string ("org_staff_card").
        builder.composable<OrgStaffCardRoute> { OrgStaffCardScreen(onBack = nav::back) }
        builder.composable<OrgAnalyticsRoute> { OrgAnalyticsScreen(onBack = nav::back) }
        builder.composable<OrgQuestionBankRoute> { OrgQuestionBankScreen(onBack = nav::back) }
        // This is the only registration here that lets one screen open another directly. onReplay
        // builds OrgIntegrityReplayRoute from the value the screen hands back, then navigates
        // through the same AppNavigator used for back.
        builder.composable<OrgIntegrityRoute> { OrgIntegrityScreen(onBack = nav::back,
            onReplay = { campaign -> nav.navigate(OrgIntegrityReplayRoute(campaign)) }) }
        // The replay destination's path pattern has two placeholders, {kind} and {id}. Its screen
        // gets them through the back-stack entry.
        builder.composable<OrgIntegrityReplayRoute> { args ->
            OrgIntegrityReplayScreen(args, onBack = nav::back)
        }
        // Check-ins sits under "/org/hiring" in both the menu and the route patterns, while its
        // registration follows the integrity pair.
        builder.composable<OrgCheckinsRoute> { OrgCheckinsScreen(onBack = nav::back) }
        builder.composable<OrgAvailabilityRoute> { OrgAvailabilityScreen(onBack = nav::back) }
        builder.composable<OrgTalentRoute> { OrgTalentScreen(onBack = nav::back) }
        // The talent profile is opened by the "/org/talent/{id}" pattern; the search screen above
        // it takes no arguments.
        builder.composable<OrgTalentProfileRoute> { args -> OrgTalentProfileScreen(args, onBack = nav::back) }
        builder.composable<OrgStudentsRoute> { OrgStudentsScreen(onBack = nav::back) }
        builder.composable<OrgUnlockedRoute> { OrgUnlockedScreen(onBack = nav::back) }
        builder.composable<OrgIntroductionsRoute> { OrgIntroductionsScreen(onBack = nav::back) }
        builder.composable<OrgReferralsRoute> { OrgReferralsScreen(onBack = nav::back) }
        builder.composable<OrgPlacementRoute> { OrgPlacementScreen(onBack = nav::back) }
        // The drive destination matches "/org/placement/drives/{id}", one of the four patterns
        // with a non-null string.
        builder.composable<OrgDriveRoute> { args -> OrgDriveScreen(args, onBack = nav::back) }
        builder.composable<OrgTeamRoute> { OrgTeamScreen(onBack = nav::back) }
        builder.composable<OrgActivityRoute> { OrgActivityScreen(onBack = nav::back) }
        builder.composable<OrgStorageRoute> { OrgStorageScreen(onBack = nav::back) }
        // The verification screen is reached through "/org/apply", a path whose name differs from
        // its route and screen names.
        builder.composable<OrgVerificationRoute> { OrgVerificationScreen(onBack = nav::back) }
        // Approvals is registered last, while it is the third menu entry and is built there by
        // calling MenuEntry directly. Registration order here has no link to menu order.
        builder.composable<OrgApprovalsRoute> { OrgApprovalsScreen(onBack = nav::back) }
    }
}
