package continuation

/** The offline store's row keys (app.data) under the name the resume repository imports. */
typealias SyncColumns = app.data.RowKeys

/** Row keys whose updated-at stamp is the column [updatedAt]. */
fun SyncColumns(updatedAt: String): SyncColumns = app.data.RowKeys(updated = updatedAt)
