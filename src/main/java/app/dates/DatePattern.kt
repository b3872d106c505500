package app.dates

/** A date format the user chose (a java.time pattern). */
data class DatePattern(val pattern: String)
