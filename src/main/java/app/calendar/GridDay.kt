/*
 * Holds one grid cell: a day string and its inMonth flag.
 */
package app.calendar

data class GridDay(val day: String, val inMonth: Boolean)
