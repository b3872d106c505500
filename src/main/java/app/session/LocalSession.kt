package app.session

import androidx.compose.runtime.staticCompositionLocalOf
import app.display.formatDate
import app.display.parseLocalDate
import app.money.DateFormat

/** Shows a backend date in the person's date order; a date that doesn't parse shows as given. */
class SessionDateFormatter(val style: DateFormat) {
    fun format(date: String): String = parseLocalDate(date)?.let { formatDate(it, style) } ?: date
}

/** The signed-in person as a screen reads it: the name to greet and how dates show. */
class Session(val userName: String?, val dateFormatter: SessionDateFormatter)

val LocalSession = staticCompositionLocalOf { Session(null, SessionDateFormatter(DateFormat.DMY)) }

/** [LocalSession] by the name the certificate rows read it under. */
val LocalAppSession get() = LocalSession
