package app.storage

/** One row of the storage usage map. */
data class Usage(val label: String, val bytes: Long, val count: Int)
