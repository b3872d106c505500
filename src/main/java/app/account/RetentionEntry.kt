package app.account

/** One retention row; [path] may be null. */
data class RetentionEntry(val group: String, val what: String, val keep: String, val how: String, val path: String?)
