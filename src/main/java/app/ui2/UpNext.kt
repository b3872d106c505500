package app.ui2

import app.ui.theme.Accent

/** An up-next card for display. */
internal data class UpNext(
    val title: String,
    val whenIso: String,
    val label: String?,
    val tone: Accent,
    val link: String,
)
