/*
 * Delete step for up to 100 distinct UUIDs from one table, built by addIds.
 */
package app.attachments2

internal data class Ids(
    val table: String,
    val ids: List<String>,
    override val label: String,
) : Labeled
