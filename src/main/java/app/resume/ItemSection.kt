/*
 * Resume item action carrying an item and its section id.
 */
package app.resume

internal data class ItemSection(
    val sectionId: String,
    val item: ResumeItem,
) : ResumeItemAction {
    override fun toString(): String = "Item(sectionId=$sectionId, item=$item)"
}
