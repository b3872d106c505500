/*
 * ListState case carrying only a section id, with no item.
 */
package app.resume.editor

data class Text(
    val sectionId: String
) : ListState
