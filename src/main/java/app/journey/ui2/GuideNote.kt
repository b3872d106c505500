package app.journey.ui2

/**
 * A short inline message in the guide tab, optionally with a link
 * (`href`) shown under the label `hrefLabel`.
 */
data class GuideNote(
    val text: String,
    val error: Boolean = false,
    val href: String? = null,
    val hrefLabel: String = "Open",
)
