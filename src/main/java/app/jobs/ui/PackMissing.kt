package app.jobs.ui

/** A "still missing" line. */
data class PackMissing(
    val group: String,
    val label: String,
    val href: String?,
    val required: Boolean,
)
