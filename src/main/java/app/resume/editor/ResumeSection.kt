package app.resume.editor

import kotlinx.serialization.json.JsonObject

/** A resume section's kind: its stored [key] and the title a new section gets. */
enum class SectionKind(val key: String, val defaultTitle: String) {
    SUMMARY("summary", "Summary"),
    EXPERIENCE("experience", "Experience"),
    EDUCATION("education", "Education"),
    PROJECTS("projects", "Projects"),
    SKILLS("skills", "Skills"),
    LANGUAGES("languages", "Languages"),
    CERTIFICATIONS("certifications", "Certifications"),
    AWARDS("awards", "Awards"),
    CONTESTS("contests", "Contests"),
    CUSTOM("custom", "Custom"),
}

/** One section of the content; keys that no field reads ride along in [extras]. */
data class ResumeSection(
    val id: String,
    val kind: SectionKind,
    val title: String,
    val hidden: Boolean,
    val text: String,
    val items: List<SectionItem>,
    val extras: JsonObject,
) {
    val extra: JsonObject get() = extras
}

/** One item of a section (a job, degree, project...): the first commit's [app.resume.ResumeItem]. */
typealias SectionItem = app.resume.ResumeItem

/** True when title, subtitle and every bullet are blank and there are no tags. */
val SectionItem.isBlank: Boolean get() = isEmpty

data class BasicsLink(val label: String, val url: String)

/** How a design lays out its page. */
enum class TemplateLayout { SINGLE, HEADER_BAND, SIDEBAR_LEFT, SIDEBAR_RIGHT, TIMELINE, TWO_COLUMN, GRID }

/** The keys the parser reads into typed fields: [ResumeContent]'s sets under the parser's names. */
internal val basicKeys: Set<String> get() = ResumeContent.KNOWN_ITEM_KEYS
internal val sectionKeys: Set<String> get() = ResumeContent.KNOWN_SECTION_KEYS
