/*
 * ListState case pairing a section id with one SectionItem.
 */
package app.resume.editor

data class Item(
    val sectionId: String, val item: SectionItem
) : ListState
