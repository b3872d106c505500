package app.journey.ui2

// Studies/jobs date range from the life document
data class DateRange(val kind: MonthSummary, val from: String?, val to: String?) {
    /**
     * Prints as "Range(...)", and a null to marks an ongoing range.
     */
    override fun toString(): String = "Range(kind=$kind, from=$from, to=$to)"
}
