/*
 * Holds one agenda day's label and its entries split into groups.
 */
package app.calendar

data class AgendaDay(
    val day: String,
    val groups: ArrayList<AgendaGroup>
)
