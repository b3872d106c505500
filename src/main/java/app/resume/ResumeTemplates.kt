/*
 * Holds a fixed catalogue of templates and turns a possibly null or unknown code into one of them.
 * find tries an exact code match, then the aliases map, then Meridian, so it returns a template
 * for any input as long as "meridian" stays in the list. Without that entry the final first call
 * would throw NoSuchElementException. aliases is read only inside find, so declaring it below find
 * is harmless, because the object is fully initialised before find can run.
 */
package app.resume

// The built-in resume templates.
object ResumeTemplates {
    /**
     * Codes should stay unique, since find returns the first match. The ats flag is true for the
     * first six entries only and does not follow tag; for example, Ivy is tagged Academic yet has
     * ats true. In find, "modern" matches no code but maps to "aurora", which yields Aurora, while
     * null matches neither a code nor an alias and yields Meridian.
     */
    val TEMPLATES = listOf(
        ResumeTemplate("ats-pure", "ATS Pure", "ATS-safe", "Plain and perfectly readable by job portals.", true, Preview.SINGLE, "#111827"),
        ResumeTemplate("meridian", "Meridian", "ATS-safe", "Centred name, crisp headings. A safe default.", true, Preview.SINGLE, "#1f4e79"),
        ResumeTemplate("slate-pro", "Slate Pro", "ATS-safe", "Modern single column with an accent underline.", true, Preview.SINGLE, "#334155"),
        ResumeTemplate("nordic", "Nordic", "ATS-safe", "Airy and minimal, lots of white space.", true, Preview.SINGLE, "#0f766e"),
        ResumeTemplate("ivy", "Ivy", "Academic", "Academic CV with a classic serif, education first.", true, Preview.SINGLE, "#7c2d12", serif = true),
        ResumeTemplate("bharat-classic", "Bharat Classic", "ATS-safe", "Indian format with a personal-details block.", true, Preview.SINGLE, "#1e3a8a"),
        ResumeTemplate("aurora", "Aurora", "Modern", "Colour header band and a soft two-column body.", false, Preview.HEADER_BAND, "#6d4cff"),
        ResumeTemplate("harbor", "Harbor", "Modern", "Calm sidebar with skills and contact on the left.", false, Preview.SIDEBAR_LEFT, "#1e3a5f"),
        ResumeTemplate("quartz", "Quartz", "Modern", "Light right sidebar with sharp type.", false, Preview.SIDEBAR_RIGHT, "#0e9a80"),
        ResumeTemplate("atlas-timeline", "Atlas Timeline", "Modern", "Your career as a timeline of dated milestones.", false, Preview.TIMELINE, "#0e9a80"),
        ResumeTemplate("signal", "Signal", "Modern", "For engineers: tech-stack chips, two columns.", false, Preview.TWO_COLUMN, "#2c86f5"),
        ResumeTemplate("monogram", "Monogram", "Creative", "Initials monogram with a refined serif.", false, Preview.SINGLE, "#b7791f", serif = true),
        ResumeTemplate("canvas", "Canvas", "Creative", "Bold colour blocks for designers.", false, Preview.GRID, "#e0418a"),
        ResumeTemplate("kinetic", "Kinetic", "Creative", "Energetic header and coloured section markers.", false, Preview.TWO_COLUMN, "#f2604a"),
        ResumeTemplate("executive", "Executive", "Executive", "Board-level: strong summary and a refined serif.", false, Preview.SIDEBAR_RIGHT, "#111827", serif = true),
        ResumeTemplate("fresh-start", "Fresh Start", "Student", "For students: studies, projects and skills first.", false, Preview.SIDEBAR_LEFT, "#2c86f5"),
    )

    // Section types the user can add.
    val ADDABLE_TYPES = setOf(SectionType.SKILLS, SectionType.LANGUAGES, SectionType.CERTIFICATIONS, SectionType.AWARDS, SectionType.CONTESTS)

    // Looks a template up by code, then by alias, and falls back to Meridian.
    fun find(code: String?): ResumeTemplate =
        TEMPLATES.firstOrNull { it.code == code }
            ?: TEMPLATES.firstOrNull { it.code == aliases[code] }
            ?: TEMPLATES.first { it.code == "meridian" }

    // Alternative template names mapped to template codes.
    private val aliases = mapOf(
        "classic" to "ats-pure", "modern" to "aurora", "graduate" to "fresh-start",
        "engineer" to "signal", "executive" to "executive", "minimal" to "nordic",
        "timeline" to "atlas-timeline", "elegant" to "meridian", "sidebar" to "harbor",
        "bold" to "kinetic", "compact" to "quartz",
    )
}
