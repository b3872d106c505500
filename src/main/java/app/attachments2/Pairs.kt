/*
 * Delete step holding up to 100 activity links, labelled task_links by default.
 */
package app.attachments2

internal data class Pairs(
    val pairs: List<Pair3>,
    override val label: String = "task_links",
) : Labeled
