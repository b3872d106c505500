package app.storage

/**
 * bytes is a Long so sizes past the Int range fit.
 */
internal data class Pack(val code: String, val name: String, val bytes: Long, val months: Int, val credits: Int)
