package app.profile

import androidx.compose.runtime.staticCompositionLocalOf
import app.dates.DatePattern

/** The profile's date settings as the letter list reads them; the profile's own format joins with its screen. */
class ProfileDates(private val format: String? = null) {
    fun datePattern(): DatePattern = DatePattern(format ?: "d MMM yyyy")
}

val LocalProfileRepositoryHolder = staticCompositionLocalOf { ProfileDates() }
