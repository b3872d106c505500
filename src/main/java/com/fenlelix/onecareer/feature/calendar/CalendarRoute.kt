package com.fenlelix.onecareer.feature.calendar

import kotlinx.serialization.Serializable

/**
 * Route for the calendar screen. Both arguments are optional: [d] is the day to show and
 * [view] the requested calendar view.
 */
@Serializable
data class CalendarRoute(
    val d: String? = null,
    val view: String? = null,
)
