package app.career

import app.theme.AppPalette

/** A dated entry for the "Up next" list. */
data class UpNext(
    val title: String,
    val whenIso: String,
    val label: String,
    val tone: AppPalette,
    val link: String,
)
