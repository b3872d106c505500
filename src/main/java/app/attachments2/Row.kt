/*
 * Step deleting the record itself, added after its dependents and labelled with the record type by
 * buildPlan.
 */
package app.attachments2

internal data class Row(
    val table: String,
    val id: String,
    val ownerCol: String,
    override val label: String,
) : Labeled
