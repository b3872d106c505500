/*
 * Declares a fixed set of menu rows that each open a web page, grouped into NavSection hubs, with
 * an order number for each row within its hub. Every row goes through web(), which puts one path
 * string into both the WebRoute and webPath and uses the label as the route title. web() does not
 * pass badge or handoff, so MenuEntry's defaults fill them in: the badge follows the row's
 * FeatureId, and handoff comes from ImportRoutes.isProtectedPath on the route path. The module
 * adds nothing in applyNav, and its shortcuts list is empty.
 */
package app.menu

import theme.AppPalette
import W2.z
import com.fenlelix.onecareer.core.nav.WebRoute
import k1.f_2
import feature.FeatureId
import icons.AppIcons

/**
 * Menu entries that open web pages, grouped by hub. Every route is a
 * [WebRoute].
 */
object MenuCatalog : FeatureModule {
    /**
     * Constant identifier that this module reports through FeatureModule.
     */
    override val key: String = "web"

    /**
     * The body is empty and the function returns Unit, so this module adds nothing to nav; every
     * entry leads only to a WebRoute built by web().
     */
    override fun z.applyNav(nav: NavController) = Unit

    /**
     * Order numbers restart in each hub, starting at 10 under ME, JOBS, GROW, EXPLORE and ACCOUNT.
     * They are not all multiples of ten: 115, 65, 85, 35 and 55 to 57 sit between other rows. Some
     * rows share a FeatureId and so share a badge: OFFERS (Offer Desk and Negotiation coach),
     * REVIEWS, ROLES and HELP. Of these paths, only "/dashboard/credits" equals an entry in
     * ImportRoutes.protectedPaths, so Credits is the only row built with handoff true. Paths such
     * as "/dashboard/records?tab=salary" and "/dashboard/records/ids" are separate rows that open
     * variants of the records page.
     */
    override val entries: List<MenuEntry> = listOf(
        // ME — profile, records, documents, tax, pf
        web(NavSection.ME, "/dashboard/profile", "My profile", AppIcons.profile, AppPalette.PRIMARY, FeatureId.PROFILE,
            "Photo, contact, links, signature", order = 10, ask = "What's missing from my profile?"),
        web(NavSection.ME, "/dashboard/records", "My records", AppIcons.records, AppPalette.INFO, FeatureId.RECORDS,
            "Education, work, achievements", order = 20, ask = "Which records should I add first?"),
        web(NavSection.ME, "/dashboard/vault", "Vault", AppIcons.vault, AppPalette.SECURE, FeatureId.VAULT,
            "All your documents, read by AI", order = 30, ask = "Which documents should I keep here?"),
        web(NavSection.ME, "/dashboard/records?tab=salary", "Payslips & pay", AppIcons.payslips, AppPalette.SECURE, FeatureId.PAYSLIPS,
            "Payslips and salary history", order = 40),
        web(NavSection.ME, "/dashboard/vault?group=pay", "Tax documents", AppIcons.taxDocs, AppPalette.HIGHLIGHT, FeatureId.TAX_DOCS,
            "Annual tax statements", order = 50),
        web(NavSection.ME, "/dashboard/switch", "PF & UAN", AppIcons.pfUan, AppPalette.INFO, FeatureId.PF_UAN,
            "Provident fund, UAN and transfers", order = 60),
        web(NavSection.ME, "/dashboard/records/ids", "Government IDs", AppIcons.govIds, AppPalette.INFO, FeatureId.GOV_IDS,
            "Encrypted and masked", order = 70),
        web(NavSection.ME, "/dashboard/skills", "Skills", AppIcons.skills, AppPalette.HIGHLIGHT, FeatureId.SKILLS,
            "Levels, readiness, challenges", order = 80),
        web(NavSection.ME, "/dashboard/certificates", "Certificates", AppIcons.certificates, AppPalette.PRIMARY, FeatureId.CERTIFICATES,
            "Verified, shareable proof", order = 90),
        web(NavSection.ME, "/dashboard/projects", "Projects", AppIcons.projects, AppPalette.CREATIVE, FeatureId.PROJECTS,
            "Work samples and evidence", order = 100),
        web(NavSection.ME, "/dashboard/portfolio", "Portfolio studio", AppIcons.portfolio, AppPalette.CREATIVE, FeatureId.PORTFOLIO,
            "Your public page", order = 110),
        web(NavSection.ME, "/dashboard/proof", "Proof locker", AppIcons.proof, AppPalette.SECURE, FeatureId.PROOF,
            "Evidence behind every claim", order = 115),
        web(NavSection.ME, "/dashboard/id", "One-Career ID", AppIcons.careerId, AppPalette.PRIMARY, FeatureId.ID,
            "Verified ID with live QR", order = 120),
        web(NavSection.ME, "/dashboard/verification", "Get verified", AppIcons.verification, AppPalette.SECURE, FeatureId.VERIFICATION,
            "ID, education and job badges", order = 130),
        web(NavSection.ME, "/dashboard/trust", "Trust Score", AppIcons.trust, AppPalette.SECURE, FeatureId.TRUST,
            "How proven your profile looks — and how to raise it", order = 140),
        web(NavSection.ME, "/dashboard/grade", "My grade", AppIcons.grade, AppPalette.PRIMARY, FeatureId.GRADE,
            "Career Readiness Grade — private until you share it", order = 150),
        web(NavSection.ME, "/dashboard/viewers", "Who can see me", AppIcons.viewers, AppPalette.PRIMARY, FeatureId.VIEWERS,
            "Visibility and who viewed you", order = 160),

        // JOBS — tracking, hiring, assess, schedule, meetings
        web(NavSection.JOBS, "/dashboard/applications", "Applications & interviews", AppIcons.applications, AppPalette.INFO, FeatureId.APPLICATIONS,
            "Track jobs, rounds and in-app interviews", order = 10, ask = "How do I prepare for my next round?"),
        web(NavSection.JOBS, "/dashboard/hiring", "Job board", AppIcons.jobBoard, AppPalette.PRIMARY, FeatureId.HIRING,
            "Open roles from verified organisations", order = 20, ask = "Which open roles match my skills?"),
        web(NavSection.JOBS, "/dashboard/assessments", "Assessments", AppIcons.assessments, AppPalette.HIGHLIGHT, FeatureId.ASSESSMENTS,
            "Tests organisations invited you to", order = 30),
        web(NavSection.JOBS, "/dashboard/calendar", "Calendar", AppIcons.calendar, AppPalette.INFO, FeatureId.CALENDAR,
            "Interviews, deadlines, tasks and events", order = 40, ask = "What's coming up this week?"),
        web(NavSection.JOBS, "/meet", "Interview rooms", AppIcons.meet, AppPalette.ALERT, FeatureId.MEET,
            "Interviews, calls, captions & overviews", order = 50),
        web(NavSection.JOBS, "/dashboard/offers", "Offer Desk", AppIcons.offers, AppPalette.SECURE, FeatureId.OFFERS,
            "Compare, clarify, decide, sign", order = 60, ask = "Which offer should I take?"),
        web(NavSection.JOBS, "/dashboard/coach/negotiate", "Negotiation coach", AppIcons.negotiation, AppPalette.HIGHLIGHT, FeatureId.OFFERS,
            "Practise the salary conversation", order = 65),
        web(NavSection.JOBS, "/dashboard/resumes", "Resume studio", AppIcons.resumes, AppPalette.ALERT, FeatureId.RESUMES,
            "Smart Builder or AI", order = 70, ask = "How can I raise my resume score?"),
        web(NavSection.JOBS, "/dashboard/cover-letters", "Cover letters", AppIcons.garveNex, AppPalette.CREATIVE, FeatureId.COVER_LETTERS,
            "Tailored letters in your design", order = 80),
        web(NavSection.JOBS, "/dashboard/followups", "Follow-ups", AppIcons.followUps, AppPalette.INFO, FeatureId.FOLLOWUPS,
            "Who to nudge, and when", order = 85),
        web(NavSection.JOBS, "/dashboard/transitions", "Job switch & joining", AppIcons.transitions, AppPalette.SECURE, FeatureId.TRANSITIONS,
            "Exit, documents, joining, check-ins", order = 90),
        web(NavSection.JOBS, "/dashboard/contacts", "Contacts & references", AppIcons.contacts, AppPalette.PRIMARY, FeatureId.CONTACTS,
            "References, referrals, testimonials", order = 100),
        web(NavSection.JOBS, "/dashboard/activities", "Activities", AppIcons.activities, AppPalette.INFO, FeatureId.ACTIVITIES,
            "Tasks, meetings and events", order = 110, ask = "What should I do today?"),
        web(NavSection.JOBS, "/dashboard/shield", "Offer Shield", AppIcons.shield, AppPalette.ALERT, FeatureId.SHIELD,
            "Fake offers and scams, caught early", order = 120),

        // GROW — learn, practice, roles, events, campus, news
        web(NavSection.GROW, "/dashboard/learn", "Learn", AppIcons.learn, AppPalette.INFO, FeatureId.LEARN,
            "5-minute lessons for your gaps", order = 10, ask = "What should I learn next?"),
        web(NavSection.GROW, "/dashboard/practice", "Interview practice", AppIcons.practice, AppPalette.ALERT, FeatureId.PRACTICE,
            "Daily questions, spaced repetition, practice exams", order = 20),
        web(NavSection.GROW, "/dashboard/skills/readiness", "Role readiness", AppIcons.roleReadiness, AppPalette.PRIMARY, FeatureId.ROLES,
            "Skills a role needs vs yours", order = 30, ask = "Am I ready for my target role?"),
        web(NavSection.GROW, "/dashboard/tortevan", "Path simulator", AppIcons.pathSimulator, AppPalette.PRIMARY, FeatureId.TORTEVAN,
            "See where each career move could lead", order = 35),
        web(NavSection.GROW, "/dashboard/events", "Events & contests", AppIcons.award, AppPalette.HIGHLIGHT, FeatureId.EVENTS,
            "Contests, hackathons, prizes", order = 50),
        web(NavSection.GROW, "/dashboard/campus", "Campus", AppIcons.campus, AppPalette.INFO, FeatureId.CAMPUS,
            "Drives, notices and your placement cell", order = 55),
        web(NavSection.GROW, "/dashboard/mentors", "Mentors", AppIcons.mentors, AppPalette.SECURE, FeatureId.MENTORS,
            "Book time with people who've done it", order = 56),
        web(NavSection.GROW, "/dashboard/alumni", "Alumni", AppIcons.alumni, AppPalette.PRIMARY, FeatureId.ALUMNI,
            "Your college network", order = 57),
        web(NavSection.GROW, "/dashboard/news", "News & Growth", AppIcons.news, AppPalette.INFO, FeatureId.NEWS,
            "Hiring, growth, your digest", order = 60),
        web(NavSection.GROW, "/dashboard/guard", "Career Guard", AppIcons.guard, AppPalette.ALERT, FeatureId.GUARD,
            "Costly mistakes, explained", order = 70),

        // EXPLORE — employer, institution and skill-catalogue surfaces
        web(NavSection.EXPLORE, "/companies", "Companies", AppIcons.companies, AppPalette.INFO, FeatureId.COMPANIES,
            "Employers and their facts", order = 10),
        web(NavSection.EXPLORE, "/companies/reviews", "Company reviews", AppIcons.reviews, AppPalette.ALERT, FeatureId.REVIEWS,
            "Feedback by stars, topic and role", order = 20),
        web(NavSection.EXPLORE, "/companies/grades", "Company grades", AppIcons.award, AppPalette.HIGHLIGHT, FeatureId.REVIEWS,
            "OC-Grade leaderboards", order = 30),
        web(NavSection.EXPLORE, "/institutions", "Institutions", AppIcons.institutions, AppPalette.PRIMARY, FeatureId.INSTITUTIONS,
            "Colleges and course providers", order = 40),
        web(NavSection.EXPLORE, "/catalogue", "Skills & roles", AppIcons.catalogue, AppPalette.HIGHLIGHT, FeatureId.ROLES,
            "What each role needs", order = 50),

        // ACCOUNT — credits, requests, storage, privacy, trash, feedback, help and system status
        web(NavSection.ACCOUNT, "/dashboard/credits", "Credits", AppIcons.credits, AppPalette.HIGHLIGHT, FeatureId.CREDITS,
            "AI credits and plan", order = 10),
        web(NavSection.ACCOUNT, "/dashboard/requests", "My requests", AppIcons.requests, AppPalette.PRIMARY, FeatureId.REQUESTS,
            "Access, credits, approvals", order = 20),
        web(NavSection.ACCOUNT, "/dashboard/storage", "Storage", AppIcons.storage, AppPalette.SECURE, FeatureId.STORAGE,
            "Space used, clean-up and add-ons", order = 40),
        web(NavSection.ACCOUNT, "/dashboard/privacy", "Privacy & data", AppIcons.privacy, AppPalette.INFO, FeatureId.PRIVACY,
            "Consents, export, who sees what", order = 50),
        web(NavSection.ACCOUNT, "/dashboard/trash", "Trash", AppIcons.trash, AppPalette.ALERT, FeatureId.TRASH,
            "Restore recently deleted items", order = 60),
        web(NavSection.ACCOUNT, "/dashboard/feedback", "Feedback & report", AppIcons.feedback, AppPalette.ALERT, FeatureId.SETTINGS,
            "Ideas, bugs, safety reports", order = 70),
        web(NavSection.ACCOUNT, "/help", "Help centre", AppIcons.help, AppPalette.INFO, FeatureId.HELP,
            "Guides and answers", order = 80),
        web(NavSection.ACCOUNT, "/status", "System status", AppIcons.status, AppPalette.SECURE, FeatureId.HELP,
            "Is everything working?", order = 90),
    )

    /** This module adds no shortcuts. */
    override val shortcuts: List<MenuEntry>
        get() = emptyList()

    /**
     * Builds one MenuEntry whose route is WebRoute(path, title = label) and whose webPath is the
     * same path. The path is used unchanged, without ImportRoutes.importRoute, so no oc_import=1
     * flag is added here. Because badge and handoff are not passed, badge becomes module. Handoff
     * is computed from the path: for example, "/dashboard/credits" gives true because it equals a
     * protected path, while "/dashboard/storage" gives false. ask stays null unless a caller
     * supplies a question.
     */
    fun web(
        hub: NavSection,
        path: String,
        label: String,
        icon: f_2,
        tone: AppPalette,
        module: FeatureId,
        description: String,
        order: Int,
        ask: String? = null,
    ) = MenuEntry(
        hub = hub,
        label = label,
        icon = icon,
        tone = tone,
        module = module,
        route = WebRoute(path = path, title = label),
        description = description,
        webPath = path,
        order = order,
        ask = ask,
    )
}
