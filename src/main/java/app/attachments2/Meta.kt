/*
 * Table and owner column that buildPlan uses for the record's own Row step.
 */
package app.attachments2

internal data class Meta(
    val table: String,
    val ownerCol: String,
    val label: String,
)
