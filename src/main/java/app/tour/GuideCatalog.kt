/*
 * Defines the text of the in-app guided tour as chapters of steps. A fixed list of single-module
 * chapters is built once, when the object is first used. buildChapters assembles the main guide in
 * a fixed order and adjusts it to the user's career stage: students get one extra chapter and
 * reworded steps. Each step has a title and a body. Many steps also pass a third string key such
 * as tab_jobs or credits_buy. Some steps carry a route object from the navigation packages, and
 * some add points or a kind.
 */
package app.tour

import app.money.CareerStage
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.feature.credits.CreditsRoute
import com.fenlelix.onecareer.feature.viewers.ViewersRoute

/**
 * Holds no mutable state. chapters is fixed at initialisation, and buildChapters depends only on
 * its stage argument, not on chapters.
 */
internal object GuideCatalog {

    /**
     * Fourteen single-module chapters, each with an id starting m_, computed once and shared by
     * all callers. Where an offset is given, it is a guide-style id; for example, m_credits gives
     * guide_pay and m_viewers gives guide_privacy, and buildChapters returns chapters with both of
     * those ids. No step here sets a route. Only the Jobs, Grow, Me and Credits chapters pass a
     * third string argument.
     */
    val chapters: List<GuideChapter> = run {
        // The list order is the order callers receive: the personal modules come first, then the
        // five m_org_ chapters. Where no kind is given, the default is used. PAY marks all three
        // Credits steps and the org "Who pays" step. PRIVACY marks the Vault and viewers steps,
        // and UNLOCK marks the Grow and talent-search steps.
        val modules = listOf(
            GuideChapter(
                id = "m_jobs", title = "Jobs", desc = "", icon = TourIcon.JOBS, offset = "guide_jobs",
                steps = listOf(TourStep("Your jobs hub", "Applications, interviews, offers and joining, in the order they happen. Tap + to add a job you found anywhere.", "tab_jobs")),
            ),
            GuideChapter(
                id = "m_grow", title = "Grow", desc = "", icon = TourIcon.GROW, offset = "guide_grow",
                steps = listOf(TourStep("Your grow hub", "Lessons, practice and exams for the gap to your target role. Exam fees are paid in credits.", "tab_grow", kind = TourKind.UNLOCK)),
            ),
            GuideChapter(
                id = "m_me", title = "Me", desc = "", icon = TourIcon.ME, offset = "guide_records",
                steps = listOf(TourStep("Your Me hub", "Profile, records, Vault, proof, credits, requests and settings. Guided tour is here too.", "tab_me")),
            ),
            GuideChapter(
                id = "m_credits", title = "Credits", desc = "", icon = TourIcon.CREDITS, offset = "guide_pay",
                steps = listOf(
                    TourStep("Your balance", "Monthly plan credits are used first; credits you buy never expire.", "credits_balance", kind = TourKind.PAY),
                    TourStep("Buy credits", "Checkout opens on portal.example (Paddle). Credits appear here within a minute.", "credits_buy", kind = TourKind.PAY),
                    TourStep("Plans and history", "Compare plans, and see every purchase and AI charge.", "credits_tabs", kind = TourKind.PAY),
                ),
            ),
            GuideChapter(
                id = "m_vault", title = "Vault", desc = "", icon = TourIcon.VAULT,
                steps = listOf(TourStep("The Vault", "Certificates, payslips, offer letters and IDs. AI reads each one and suggests the records it proves. Private unless you share it.", kind = TourKind.PRIVACY)),
            ),
            GuideChapter(
                id = "m_resumes", title = "Resumes", desc = "", icon = TourIcon.RESUMES,
                steps = listOf(TourStep("Resume studio", "Build from your records for free, or let AI tailor a resume to a job description (uses credits).")),
            ),
            GuideChapter(
                id = "m_offers", title = "Offer Desk", desc = "", icon = TourIcon.OFFERS,
                steps = listOf(TourStep("Offer Desk", "Add each offer to compare real take-home pay, ask AI what to clarify, then negotiate and sign here.")),
            ),
            GuideChapter(
                id = "m_applications", title = "Applications", desc = "", icon = TourIcon.APPLICATIONS,
                steps = listOf(TourStep("Applications & interviews", "Every job you applied to, its rounds, interview times and follow-ups.")),
            ),
            GuideChapter(
                id = "m_viewers", title = "Who can see me", desc = "", icon = TourIcon.VIEWERS, offset = "guide_privacy",
                steps = listOf(TourStep("Who can see me", "Choose whether verified organisations can find you and what they see. Every organisation that opened your profile is listed.", kind = TourKind.PRIVACY)),
            ),
            GuideChapter(
                id = "m_org_home", title = "Hiring workspace", desc = "", icon = TourIcon.ORG_HOME,
                steps = listOf(
                    TourStep("Your hiring workspace", "Verification status, unlocks left, seats and today's activity. " +
                        "Hiring, interviews, talent search and assessments are all reached from here."),
                    TourStep("Who pays", "Owners and admins buy plans and unlock packs in Plan & billing " +
                        "(opens on portal.example). Unlocks are shared by the whole team.", kind = TourKind.PAY),
                ),
            ),
            GuideChapter(
                id = "m_org_talent", title = "Find talent", desc = "", icon = TourIcon.ORG_TALENT, offset = "guide_org_talent",
                steps = listOf(TourStep("Search is free", "Anonymised cards only: codes, skills, city and experience band. " +
                    "Names appear after you unlock.", kind = TourKind.UNLOCK,
                    points = listOf(
                        "1 unlock = 90 days of access; re-opening is free",
                        "Declined requests give the unlock back",
                        "Contact details: 1 more unlock and the candidate's yes",
                    )
                )),
            ),
            GuideChapter(
                id = "m_org_unlocked", title = "Unlocked & contacts", desc = "", icon = TourIcon.ORG_UNLOCKED,
                steps = listOf(TourStep("Unlocked & contacts", "Profiles your team opened in the last 90 days, " +
                    "requests waiting for a candidate and contact requests.")),
            ),
            GuideChapter(
                id = "m_org_hiring", title = "Hiring", desc = "", icon = TourIcon.ORG_HIRING, offset = "guide_org_hiring",
                steps = listOf(TourStep("Hiring", "Your jobs and their pipelines. Open a job to move applicants " +
                    "stage by stage, schedule interviews and send offers.")),
            ),
            GuideChapter(
                id = "m_org_team", title = "Team & seats", desc = "", icon = TourIcon.ORG_TEAM, offset = "guide_org_team",
                steps = listOf(TourStep("Team & seats", "Invite teammates by work email and choose their role. " +
                    "Each person uses one seat.")),
            ),
        )
        // The run block yields modules unchanged, so chapters is exactly this list.
        modules
    }

    /**
     * Builds the main guide for one career stage. Only CareerStage.STUDENT counts as student;
     * every other stage gets the non-student wording. For example, STUDENT yields 8 chapters with
     * guide_student second, while any other stage yields 7, starting guide_basics then
     * guide_records. Each call creates a new list, new chapter objects and new CreditsRoute and
     * ViewersRoute instances.
     */
    fun buildChapters(stage: CareerStage): List<GuideChapter> {
        val student = stage == CareerStage.STUDENT
        // Opening chapter for every stage. Its first step carries HomeRoute and no third argument.
        // The fifth step is its only stage-dependent one: students get the title Grow with
        // tab_grow, everyone else gets Jobs with tab_jobs, so the key always matches the title
        // shown.
        val basics = GuideChapter(
            id = "guide_basics",
            title = "Find your way around",
            desc = "Tabs, the + button, search, Ask AI and notifications.",
            steps = listOf(
                TourStep("Welcome to One-Career 👋",
                    "This short guided tour shows where everything is, how credits and payments work, " +
                        "and how to unlock features. Each chapter takes about a minute.",
                    route = HomeRoute),
                TourStep("Today", "Your day: next interview, deadlines, today's plan and the one thing AI suggests you do next.", "tab_today"),
                TourStep("Journey", "Your whole path, milestones and the AI plan to reach your goal.", "tab_journey"),
                TourStep("The + button", "Scan a document, record a voice note, add a task or an offer, scan a QR code or ask AI, from anywhere.", "capture"),

                TourStep(if (student) "Grow" else "Jobs",
                    if (student) "Lessons, practice, exams and campus drives." else "Applications, interviews, offers and joining, in order.",
                    if (student) "tab_grow" else "tab_jobs"),
                TourStep("Me", "Your profile, records, documents, proof, credits and settings.", "tab_me"),
                TourStep("Search", "Find any record, resume, application, contact or help article.", "search"),
                TourStep("Ask AI", "The assistant knows which screen you're on. Ask it to tailor a resume, explain an offer or find a setting.", "ask"),
                TourStep("Notifications", "Interview invites, application updates, verification results and requests from organisations.", "bell"),
            ),
        )

        // Null for non-students, which lets listOfNotNull drop it; this is the only chapter whose
        // presence depends on stage. Its first two steps both use the credits_student key, and
        // only the first routes to a CreditsRoute. The last step ends on GrowTab with tab_grow.
        val studentChapter = if (!student) null else GuideChapter(
            id = "guide_student",
            title = "Student perks & proof",
            desc = "Free monthly AI credits, the proof we need and campus drives.",
            steps = listOf(
                TourStep("Free AI credits for students 🎓",
                    "Verified students get 60 AI credits every month, free, until their course ends. You ask once, here on Credits.",
                    "credits_student", route = CreditsRoute(), kind = TourKind.PAY),
                TourStep("Proof of studies is required",
                    "Tap Request, add your college, course and course end date, then attach a photo or PDF of your student ID card, fee receipt or bonafide certificate. " +
                        "A college email helps but doesn't replace the proof. Only One-Career staff see the file.",
                    "credits_student", kind = TourKind.UNLOCK),
                TourStep("We tell you when you're approved",
                    "Most requests are checked within a day. You'll get a notification and the credits start the same day. If something's missing we say what.",
                    "bell"),
                TourStep("Campus placement",
                    "Campus drives you're eligible for, offers and internship credit live in Grow.",
                    "tab_grow", route = GrowTab),
            ),
        )

        // Stage-independent. Its opening step routes to MeTab; the last step passes neither a
        // third argument nor a route, unlike the first two.
        val records = GuideChapter(
            id = "guide_records",
            title = "Build your verified record",
            desc = "Records, documents and proof employers trust.",
            steps = listOf(
                TourStep("The Me tab", "Profile, records, the Vault and proof live here. Each row opens one module.", "tab_me", route = MeTab),
                TourStep("Scan documents straight into the Vault",
                    "Tap + → Scan. AI reads each document and suggests the records it proves. Everything stays private unless you share it.",
                    "capture", kind = TourKind.PRIVACY),
                TourStep("Verified badges",
                    "Get your ID, education and jobs verified (Me → Get verified). Recruiters only ever see the badge, never your documents.",
                    kind = TourKind.UNLOCK),
            ),
        )

        // Only the chapter title and the first step's title change with stage. Students still get
        // this chapter, even though their basics step points at Grow. Both steps use tab_jobs, and
        // only the first routes to JobsTab.
        val jobsChapter = GuideChapter(
            id = "guide_jobs",
            title = if (student) "Internships, jobs & interviews" else "Apply, interview, decide",
            desc = "Applications, resumes, interviews and offers.",
            steps = listOf(
                TourStep(if (student) "Internships & jobs" else "Jobs",
                    "Track every application, including ones you found elsewhere. Rounds and deadlines go to your calendar.",
                    "tab_jobs", route = JobsTab),
                TourStep("Resumes and offers",
                    "Build or tailor resumes from your records, and compare offers by real take-home pay in the Offer Desk.",
                    "tab_jobs"),
            ),
        )

        // Identical for all stages. Both steps use tab_grow, and only the first routes to GrowTab.
        val growChapter = GuideChapter(
            id = "guide_grow",
            title = "Learn and get certified",
            desc = "Lessons, practice, exams and certificates.",
            steps = listOf(
                TourStep("Grow", "Short lessons and practice picked for the gap between you and your target role.", "tab_grow", route = GrowTab),
                TourStep("Exams and certificates",
                    "Pass the Pro Certificate or Precision Challenge (levels 1–4) to earn a certificate employers can check with one link. " +
                        "The exam fee is paid in credits.",
                    "tab_grow", kind = TourKind.UNLOCK),
            ),
        )

        // The first three steps use credits_balance, credits_buy and credits_tabs, in the same
        // order as the m_credits module chapter. Only the first of them routes to CreditsRoute.
        // The fourth step has no key and is the only step here whose body depends on stage.
        val payChapter = GuideChapter(
            id = "guide_pay",
            title = "Credits & payments",
            desc = "Where your credits are, how to top up, where receipts live.",
            steps = listOf(
                TourStep("Your AI credits",
                    "AI features (resume tailoring, coach, mock interviews, reading documents) use credits. " +
                        "Monthly plan credits are used first; credits you buy never expire.",
                    "credits_balance", route = CreditsRoute(), kind = TourKind.PAY),
                TourStep("Buy credits",
                    "Tap Buy credits. Checkout opens on portal.example, run by Paddle, our payment partner, which emails your tax invoice. " +
                        "Credits appear here within a minute.",
                    "credits_buy", kind = TourKind.PAY),
                TourStep("Plans and history",
                    "Plans compares Free, Plus and Pro. History lists every purchase, monthly top-up and AI charge; " +
                        "failed AI requests are refunded automatically.",
                    "credits_tabs", kind = TourKind.PAY),
                TourStep("Free ways to get credits",
                    if (student) "Verified students get 60 credits every month: request student status on this screen with your student ID or bonafide certificate. " +
                        "You also earn credits when friends join with your invite link."
                    else "Invite friends with your link and earn credits when they join. Verified students get 60 a month.",
                    kind = TourKind.PAY),
            ),
        )

        // The only chapter from buildChapters in which no step carries a route or a third
        // argument. The first step lists four locked-feature causes, each with its fix, as points.
        val unlockChapter = GuideChapter(
            id = "guide_unlock",
            title = "How to unlock features",
            desc = "What a locked feature looks like and the one step that opens it.",
            steps = listOf(
                TourStep("Locked? We always say why",
                    "When something isn't available you'll see a short note saying exactly what's missing, with a button that fixes it:",
                    kind = TourKind.UNLOCK,
                    points = listOf("Needs a plan → See plans (Credits → Plans)", "Not enough credits → Buy credits",
                        "Verify your identity → One-Career ID", "Not switched on for you → Request access (Me → My requests)")),
                TourStep("Verify your identity",
                    "Signing offers and sharing a verified profile need a verified One-Career ID. It takes about two minutes " +
                        "with your camera; only the ID type and issue date are kept.",
                    kind = TourKind.UNLOCK),
            ),
        )

        // Last chapter. Its first step routes to a ViewersRoute, and its closing step has neither
        // a route nor a third argument.
        val privacyChapter = GuideChapter(
            id = "guide_privacy",
            title = "Control who sees you",
            desc = "Visibility and who looked at your profile.",
            steps = listOf(
                TourStep("Who can see me",
                    "Choose whether verified organisations can find you, what they see and whether they must ask first. " +
                        "Every organisation that opens your profile is listed here.",
                    route = ViewersRoute(), kind = TourKind.PRIVACY),
                TourStep("Your guide is always here",
                    "Me → Guided tour replays any chapter. Choose \"I understand\" on any card to stop all tips; turn them back on from the same screen."),
            ),
        )

        // Fixes the guide order. listOfNotNull can drop only studentChapter, the one nullable
        // entry, so for a student guide_student sits right after guide_basics and every later
        // chapter moves down one place.
        return listOfNotNull(basics, studentChapter, records, jobsChapter, growChapter, payChapter, unlockChapter, privacyChapter)
    }
}
