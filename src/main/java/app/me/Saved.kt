package app.me

/**
 * Outcome of a save: the saved item's [id], whether it was a [duplicate], and its [path].
 */
data class Saved(val id: String, val duplicate: Boolean, val path: String)
