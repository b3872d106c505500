/*
 * Journey destination that carries a month key; toString prints it as MonthDetail(key=…).
 */
package app.journey.ui

internal data class MonthDetailRoute(
    val key: String,
) : JourneyDestination {
    override fun toString(): String = "MonthDetail(key=$key)"
}
