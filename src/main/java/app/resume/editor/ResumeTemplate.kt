package app.resume.editor

/**
 * Plain value type: equality and copy cover all eight fields.
 */
data class ResumeTemplate(
    val code: String,
    val name: String,
    val category: String,
    val description: String,
    val atsSafe: Boolean,
    val layout: TemplateLayout,
    val accent: String,
    val serif: Boolean,
) {
    /** The code under the name the catalog and design picker read. */
    val id: String get() = code

    /** The design's name, as the resume editor's subtitle reads it. */
    val label: String get() = name
}
