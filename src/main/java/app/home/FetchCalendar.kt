package app.home

import app.api.RestClient
import java.time.LocalDate

/** Fetches `my_calendar` from the day before [today] up to 21 days after it. */
internal suspend fun DashboardViewModel.fetchCalendar(today: LocalDate) = container.restClient()
    .call(
        "my_calendar",
        RestClient.build(
            "p_from" to today.minusDays(1).toString(),
            "p_to" to today.plusDays(21).toString(),
        ),
        requireAuth = true,
    )
