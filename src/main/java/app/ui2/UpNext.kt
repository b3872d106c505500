package app.ui2

import app.ui.theme.Accent

/** An up-next card for display. */
internal data class UpNext(
    val title: String,
    val whenIso: String,
    val label: String?,
    val tone: Accent,
    val link: String,
) {
    /** The form the growth plan builds a mentoring entry in: tone first, the link as its route. */
    constructor(tone: Accent, title: String, startsAt: String, label: String?, route: String) : this(title, startsAt, label, tone, route)

    /** [whenIso] under the name the growth plan sorts by. */
    val startsAt: String get() = whenIso
}
