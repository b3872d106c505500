package app.documents

/**
 * Names a table, its owner column and a display label.
 */
internal data class Meta(val table: String, val ownerCol: String, val label: String)
