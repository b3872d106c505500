/*
 * Supplies the web app's pages as menu entries, and it has no native screens of its own. Each
 * entry in links is built by item, which wraps the page path in a WebRoute and copies that same
 * path into accountPath, so both always agree. Entries are grouped by FeatureArea, and their order
 * values restart at 10 in each area, so order only ranks entries within the same area. register
 * adds no destinations and literals is empty, so the Feature contract is served through links
 * alone. A new web page needs only one more item call here.
 */
package app.feature

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraphBuilder
import app.data.load.Icons
import app.ui.theme.Accent

/**
 * Navigation entries that open pages of the web app.
 */
object WebNavModule : Feature {

    /**
     * Fixed identifier that this Feature object presents through its contract. It is a plain
     * constant, so every caller reads the same "web" value.
     */
    override val key: String = "web"

    /**
     * Built once, when the object is first used. The code does not sort the list, so any ranking
     * has to come from the order values. Orders within an area need not be consecutive: Account
     * goes 10, 20, 40 and Jobs has 65 and 85 between the tens, which leaves room to insert
     * entries. Several entries share one FeatureId besides the Offers and Reviews pairs: ROLES
     * backs both Role readiness and Skills & roles, HELP backs Help centre and System status, and
     * Feedback uses SETTINGS. Paths may carry a query, such as "/dashboard/records?tab=salary",
     * and it is kept as written. "/dashboard/credits" equals an entry of
     * ImportRoutes.restrictedPaths, so ImportRoutes.isRestrictedPath returns true for it.
     */
    override val links: List<MenuEntry> = listOf(
        // Me
        item(FeatureArea.ME, "/dashboard/profile", "My profile", Icons.profile,
            Accent.N, FeatureId.PROFILE, "Photo, contact, links, signature", order = 10,
            ask = "What's missing from my profile?"),
        item(FeatureArea.ME, "/dashboard/records", "My records", Icons.records,
            Accent.O, FeatureId.RECORDS, "Education, work, achievements", order = 20,
            ask = "Which records should I add first?"),
        item(FeatureArea.ME, "/dashboard/vault", "Vault", Icons.vault,
            Accent.M, FeatureId.VAULT, "All your documents, read by AI", order = 30,
            ask = "Which documents should I keep here?"),
        item(FeatureArea.ME, "/dashboard/records?tab=salary", "Payslips & pay",
            Icons.payslips, Accent.M, FeatureId.PAYSLIPS,
            "Payslips and salary history", order = 40),
        item(FeatureArea.ME, "/dashboard/vault?group=pay", "Tax documents",
            Icons.taxDocs, Accent.Q, FeatureId.TAX_DOCS,
            "Annual tax statements", order = 50),
        item(FeatureArea.ME, "/dashboard/switch", "PF & UAN", Icons.pfUan,
            Accent.O, FeatureId.PF_UAN, "Provident fund, UAN and transfers", order = 60),
        item(FeatureArea.ME, "/dashboard/records/ids", "Government IDs",
            Icons.govIds, Accent.O, FeatureId.GOV_IDS,
            "Encrypted and masked", order = 70),
        item(FeatureArea.ME, "/dashboard/skills", "Skills", Icons.skills,
            Accent.Q, FeatureId.SKILLS, "Levels, readiness, challenges", order = 80),
        item(FeatureArea.ME, "/dashboard/certificates", "Certificates",
            Icons.certificates, Accent.N, FeatureId.CERTIFICATES,
            "Verified, shareable proof", order = 90),
        item(FeatureArea.ME, "/dashboard/projects", "Projects", Icons.projects,
            Accent.R, FeatureId.PROJECTS, "Work samples and evidence", order = 100),
        item(FeatureArea.ME, "/dashboard/portfolio", "Portfolio studio",
            Icons.portfolio, Accent.R, FeatureId.PORTFOLIO,
            "Your public page", order = 110),
        item(FeatureArea.ME, "/dashboard/proof", "Proof locker",
            Icons.proofLocker, Accent.M, FeatureId.PROOF,
            "Evidence behind every claim", order = 115),
        item(FeatureArea.ME, "/dashboard/id", "One-Career ID", Icons.id,
            Accent.N, FeatureId.ID, "Verified ID with live QR", order = 120),
        item(FeatureArea.ME, "/dashboard/verification", "Get verified",
            Icons.verification, Accent.M, FeatureId.VERIFICATION,
            "ID, education and job badges", order = 130),
        item(FeatureArea.ME, "/dashboard/trust", "Trust Score", Icons.trust,
            Accent.M, FeatureId.TRUST,
            "How proven your profile looks — and how to raise it", order = 140),
        item(FeatureArea.ME, "/dashboard/grade", "My grade", Icons.grade,
            Accent.N, FeatureId.GRADE,
            "Career Readiness Grade — private until you share it", order = 150),
        item(FeatureArea.ME, "/dashboard/viewers", "Who can see me",
            Icons.viewers, Accent.N, FeatureId.VIEWERS,
            "Visibility and who viewed you", order = 160),

        // Jobs
        item(FeatureArea.JOBS, "/dashboard/applications", "Applications & interviews",
            Icons.applications, Accent.O, FeatureId.APPLICATIONS,
            "Track jobs, rounds and in-app interviews", order = 10,
            ask = "How do I prepare for my next round?"),
        item(FeatureArea.JOBS, "/dashboard/hiring", "Job board", Icons.hiring,
            Accent.N, FeatureId.HIRING, "Open roles from verified organisations",
            order = 20, ask = "Which open roles match my skills?"),
        item(FeatureArea.JOBS, "/dashboard/assessments", "Assessments",
            Icons.assessments, Accent.Q, FeatureId.ASSESSMENTS,
            "Tests organisations invited you to", order = 30),
        item(FeatureArea.JOBS, "/dashboard/calendar", "Calendar", Icons.calendar,
            Accent.O, FeatureId.CALENDAR, "Interviews, deadlines, tasks and events",
            order = 40, ask = "What's coming up this week?"),
        item(FeatureArea.JOBS, "/meet", "Interview rooms", Icons.meet,
            Accent.P, FeatureId.MEET, "Interviews, calls, captions & overviews",
            order = 50),
        item(FeatureArea.JOBS, "/dashboard/offers", "Offer Desk", Icons.offers,
            Accent.M, FeatureId.OFFERS, "Compare, clarify, decide, sign",
            order = 60, ask = "Which offer should I take?"),
        // Shares the Offers feature id.
        item(FeatureArea.JOBS, "/dashboard/coach/negotiate", "Negotiation coach",
            Icons.negotiate, Accent.Q, FeatureId.OFFERS,
            "Practise the salary conversation", order = 65),
        item(FeatureArea.JOBS, "/dashboard/resumes", "Resume studio",
            Icons.resumes, Accent.P, FeatureId.RESUMES, "Smart Builder or AI",
            order = 70, ask = "How can I raise my resume score?"),
        item(FeatureArea.JOBS, "/dashboard/cover-letters", "Cover letters",
            Icons.garveNex, Accent.R, FeatureId.COVER_LETTERS,
            "Tailored letters in your design", order = 80),
        item(FeatureArea.JOBS, "/dashboard/followups", "Follow-ups",
            Icons.followups, Accent.O, FeatureId.FOLLOWUPS, "Who to nudge, and when", order = 85),
        item(FeatureArea.JOBS, "/dashboard/transitions", "Job switch & joining",
            Icons.transitions, Accent.M, FeatureId.TRANSITIONS,
            "Exit, documents, joining, check-ins", order = 90),
        item(FeatureArea.JOBS, "/dashboard/contacts", "Contacts & references",
            Icons.contacts, Accent.N, FeatureId.CONTACTS,
            "References, referrals, testimonials", order = 100),
        item(FeatureArea.JOBS, "/dashboard/activities", "Activities", Icons.activities,
            Accent.O, FeatureId.ACTIVITIES, "Tasks, meetings and events",
            order = 110, ask = "What should I do today?"),
        item(FeatureArea.JOBS, "/dashboard/shield", "Offer Shield", Icons.shield,
            Accent.P, FeatureId.SHIELD,
            "Fake offers and scams, caught early", order = 120),

        // Grow
        item(FeatureArea.GROW, "/dashboard/learn", "Learn", Icons.learn,
            Accent.O, FeatureId.LEARN, "5-minute lessons for your gaps", order = 10,
            ask = "What should I learn next?"),
        item(FeatureArea.GROW, "/dashboard/practice", "Interview practice",
            Icons.practice, Accent.P, FeatureId.PRACTICE,
            "Daily questions, spaced repetition, practice exams", order = 20),
        item(FeatureArea.GROW, "/dashboard/skills/readiness", "Role readiness",
            Icons.readiness, Accent.N, FeatureId.ROLES,
            "Skills a role needs vs yours", order = 30,
            ask = "Am I ready for my target role?"),
        item(FeatureArea.GROW, "/dashboard/tortevan", "Path simulator",
            Icons.tortevan, Accent.N, FeatureId.TORTEVAN,
            "See where each career move could lead", order = 35),
        item(FeatureArea.GROW, "/dashboard/skills/exam", "Exams", Icons.exams,
            Accent.Q, FeatureId.EXAMS, "Certification exams", order = 40),
        item(FeatureArea.GROW, "/dashboard/events", "Events & contests",
            Icons.events, Accent.Q, FeatureId.EVENTS, "Contests, hackathons, prizes",
            order = 50),
        item(FeatureArea.GROW, "/dashboard/campus", "Campus", Icons.campus,
            Accent.O, FeatureId.CAMPUS, "Drives, notices and your placement cell", order = 55),
        item(FeatureArea.GROW, "/dashboard/mentors", "Mentors", Icons.mentors,
            Accent.M, FeatureId.MENTORS, "Book time with people who've done it", order = 56),
        item(FeatureArea.GROW, "/dashboard/alumni", "Alumni", Icons.alumni,
            Accent.N, FeatureId.ALUMNI, "Your college network", order = 57),
        item(FeatureArea.GROW, "/dashboard/news", "News & Growth", Icons.news,
            Accent.O, FeatureId.NEWS, "Hiring, growth, your digest", order = 60),
        item(FeatureArea.GROW, "/dashboard/guard", "Career Guard", Icons.guard,
            Accent.P, FeatureId.GUARD,
            "Costly mistakes, explained", order = 70),

        // Explore — Reviews and its grade leaderboard share the Reviews feature id.
        item(FeatureArea.EXPLORE, "/companies", "Companies", Icons.companies,
            Accent.O, FeatureId.COMPANIES, "Employers and their facts", order = 10),
        item(FeatureArea.EXPLORE, "/companies/reviews", "Company reviews", Icons.reviews,
            Accent.P, FeatureId.REVIEWS, "Feedback by stars, topic and role", order = 20),
        item(FeatureArea.EXPLORE, "/companies/grades", "Company grades",
            Icons.events, Accent.Q, FeatureId.REVIEWS,
            "OC-Grade leaderboards", order = 30),
        item(FeatureArea.EXPLORE, "/institutions", "Institutions",
            Icons.institutions, Accent.N, FeatureId.INSTITUTIONS,
            "Colleges and course providers", order = 40),
        item(FeatureArea.EXPLORE, "/catalogue", "Skills & roles", Icons.catalogue,
            Accent.Q, FeatureId.ROLES, "What each role needs", order = 50),

        // Account
        item(FeatureArea.ACCOUNT, "/dashboard/credits", "Credits", Icons.credits,
            Accent.Q, FeatureId.CREDITS, "AI credits and plan", order = 10),
        item(FeatureArea.ACCOUNT, "/dashboard/requests", "My requests",
            Icons.requests, Accent.N, FeatureId.REQUESTS, "Access, credits, approvals", order = 20),
        item(FeatureArea.ACCOUNT, "/dashboard/storage", "Storage",
            Icons.storage, Accent.M, FeatureId.STORAGE,
            "Space used, clean-up and add-ons", order = 40),
        item(FeatureArea.ACCOUNT, "/dashboard/privacy", "Privacy & data",
            Icons.privacy, Accent.O, FeatureId.PRIVACY,
            "Consents, export, who sees what", order = 50),
        item(FeatureArea.ACCOUNT, "/dashboard/trash", "Trash", Icons.trash,
            Accent.P, FeatureId.TRASH, "Restore recently deleted items", order = 60),
        item(FeatureArea.ACCOUNT, "/dashboard/feedback", "Feedback & report",
            Icons.feedback, Accent.P, FeatureId.SETTINGS,
            "Ideas, bugs, safety reports", order = 70),

        item(FeatureArea.ACCOUNT, "/help", "Help centre", Icons.help,
            Accent.O, FeatureId.HELP, "Guides and answers", order = 80),
        item(FeatureArea.ACCOUNT, "/status", "System status", Icons.status,
            Accent.M, FeatureId.HELP, "Is everything working?", order = 90),
    )

    /**
     * No literal strings are contributed, so this module adds nothing to the Feature contract
     * beyond its menu entries.
     */
    override val literals: List<String> = emptyList()

    // Web entries add no native destinations.
    override fun NavGraphBuilder.register(nav: FeatureNavigator) {
    }

    /**
     * Maps one row of arguments onto a MenuEntry. The label is used twice, as the menu label and
     * as the WebRoute label, so the two cannot drift apart. The path also goes to two places,
     * WebRoute.path and accountPath, without being changed: a query such as "?group=pay" stays in
     * both, and no import marker is added here, unlike ImportRoutes.importRoute. The ask parameter
     * defaults to null, so only entries that pass a question carry one. For example, Payslips &
     * pay has no ask prompt, while My profile has one. The return type is inferred from the
     * MenuEntry constructor call.
     */
    private fun item(
        area: FeatureArea,
        path: String,
        label: String,
        icon: ImageVector,
        accent: Accent,
        module: FeatureId,
        description: String,
        order: Int,
        ask: String? = null,
    ) = MenuEntry(
        area = area,
        label = label,
        icon = icon,
        module = module,
        route = WebRoute(path = path, label = label),
        description = description,
        accent = accent,
        accountPath = path,
        order = order,
        ask = ask,
    )
}
