/*
 * Holds the fixed list of resume templates and resolves a stored template id to one of them.
 * findTemplate first tries an exact id match, then maps the id through legacyIds and matches
 * again, and otherwise returns "meridian". For example, "classic" misses the first lookup and
 * resolves to "ats-pure", while null or an unknown id ends at "meridian". sectionKinds lists five
 * section kinds, and SIDEBAR_SECTION_KINDS returns that same set under a second name.
 */
package app.resume.editor

/**
 * As a singleton, the list and both collections are built once, before any member is used, so
 * findTemplate can read legacyIds even though it is declared below. The final first call throws if
 * no template has the id "meridian", and the list keeps that entry.
 */
object TemplateCatalog {

    /**
     * Arguments are positional. The first boolean is true for exactly the first six entries, whose
     * category is "ATS-safe" or "Academic", and the last boolean is true only for ivy, monogram
     * and executive. Because find returns the first match, ids must stay unique, and every target
     * in legacyIds must appear here, or that legacy id falls through to "meridian". Colours are
     * hex strings with a leading '#'.
     */
    val templates: List<ResumeTemplate> = listOf(
        // ── ATS-safe templates ──
        ResumeTemplate("ats-pure", "ATS Pure", "ATS-safe",
            "Plain and perfectly readable by job portals.", true, TemplateLayout.SINGLE, "#111827", false),
        ResumeTemplate("meridian", "Meridian", "ATS-safe",
            "Centred name, crisp headings. A safe default.", true, TemplateLayout.SINGLE, "#1f4e79", false),
        ResumeTemplate("slate-pro", "Slate Pro", "ATS-safe",
            "Modern single column with an accent underline.", true, TemplateLayout.SINGLE, "#334155", false),
        ResumeTemplate("nordic", "Nordic", "ATS-safe",
            "Airy and minimal, lots of white space.", true, TemplateLayout.SINGLE, "#0f766e", false),
        ResumeTemplate("ivy", "Ivy", "Academic",
            "Academic CV with a classic serif, education first.", true, TemplateLayout.SINGLE, "#7c2d12", true),
        ResumeTemplate("bharat-classic", "Bharat Classic", "ATS-safe",
            "Indian format with a personal-details block.", true, TemplateLayout.SINGLE, "#1e3a8a", false),
        // ── Designed layouts ──
        ResumeTemplate("aurora", "Aurora", "Modern",
            "Colour header band and a soft two-column body.", false, TemplateLayout.HEADER_BAND, "#6d4cff", false),
        ResumeTemplate("harbor", "Harbor", "Modern",
            "Calm sidebar with skills and contact on the left.", false, TemplateLayout.SIDEBAR_LEFT, "#1e3a5f", false),
        ResumeTemplate("quartz", "Quartz", "Modern",
            "Light right sidebar with sharp type.", false, TemplateLayout.SIDEBAR_RIGHT, "#0e9a80", false),
        ResumeTemplate("atlas-timeline", "Atlas Timeline", "Modern",
            "Your career as a timeline of dated milestones.", false, TemplateLayout.TIMELINE, "#0e9a80", false),
        ResumeTemplate("signal", "Signal", "Modern",
            "For engineers: tech-stack chips, two columns.", false, TemplateLayout.TWO_COLUMN, "#2c86f5", false),
        ResumeTemplate("monogram", "Monogram", "Creative",
            "Initials monogram with a refined serif.", false, TemplateLayout.SINGLE, "#b7791f", true),
        ResumeTemplate("canvas", "Canvas", "Creative",
            "Bold colour blocks for designers.", false, TemplateLayout.GRID, "#e0418a", false),
        ResumeTemplate("kinetic", "Kinetic", "Creative",
            "Energetic header and coloured section markers.", false, TemplateLayout.TWO_COLUMN, "#f2604a", false),
        ResumeTemplate("executive", "Executive", "Executive",
            "Board-level: strong summary and a refined serif.", false, TemplateLayout.SIDEBAR_RIGHT, "#111827", true),
        ResumeTemplate("fresh-start", "Fresh Start", "Student",
            "For students: studies, projects and skills first.", false, TemplateLayout.SIDEBAR_LEFT, "#2c86f5", false),
    )

    /** Resolve a stored id to a template, mapping older ids and falling back to "meridian". */
    fun findTemplate(id: String?): ResumeTemplate =
        templates.find { it.id == id }
            ?: templates.find { it.id == legacyIds[id] }
            ?: templates.first { it.id == "meridian" }

    /** Older template ids → current template ids. */
    private val legacyIds = mapOf(
        "classic" to "ats-pure", "modern" to "aurora", "graduate" to "fresh-start",
        "engineer" to "signal", "executive" to "executive", "minimal" to "nordic",
        "timeline" to "atlas-timeline", "elegant" to "meridian", "sidebar" to "harbor",
        "bold" to "kinetic", "compact" to "quartz",
    )

    /** [sectionKinds] under the name the resume PDF renderer reads: the kinds its sidebars hold. */
    val SIDEBAR_SECTION_KINDS: Set<SectionKind> get() = sectionKinds

    /** Skills, languages, certifications, awards and contests sections. */
    val sectionKinds: Set<SectionKind> = setOf(
        SectionKind.SKILLS, SectionKind.LANGUAGES, SectionKind.CERTIFICATIONS,
        SectionKind.AWARDS, SectionKind.CONTESTS,
    )
}
