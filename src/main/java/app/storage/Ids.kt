package app.storage

/** Row ids of one table. */
data class Ids(val table: String, val ids: List<String>) : CleanupAction
