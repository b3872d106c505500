/*
 * A month range of one kind; fillMonths skips a null from and runs a null to up to the horizon.
 */
package app.journey.ui

internal data class Range(val kind: MonthSummary, val from: String?, val to: String?)
