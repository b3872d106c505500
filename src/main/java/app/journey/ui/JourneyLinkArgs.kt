package app.journey.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** Link arguments waiting for the journey screen (journey, tab, item, f). */
object JourneyLinkArgs {
    val pending = MutableStateFlow<Map<String, String?>?>(null)
}
