package app.ui

/** A selectable kind: its [key], display [label] and [hint]. */
data class Kind(
    val key: String,
    val label: String,
    val hint: String,
)
