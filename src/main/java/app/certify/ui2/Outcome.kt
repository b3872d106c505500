package app.certify.ui2

import app.theme.AppPalette

/** Краткий исход попытки. `tone` — значение из [AppPalette]. */
internal data class Outcome(val label: String, val tone: AppPalette)
