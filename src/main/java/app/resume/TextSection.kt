/*
 * Resume item action identified by section id alone.
 */
package app.resume

internal data class TextSection(val sectionId: String) : ResumeItemAction {
    override fun toString(): String = "Text(sectionId=$sectionId)"
}
