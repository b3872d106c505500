package app.offers

/**
 * Snapshot of the offers screen: the offer rows, their ranking, the display
 * currency and the ranking preferences.
 */
data class OffersData(
    val rows: List<OfferRow>,
    val rank: RankResult?,
    val currency: String,
    val prefs: RankPrefs,
) {
    /**
     * Rows whose eligibility falls in [bucket] ("actionable", "provisional",
     * "expired" or "history"), in list order.
     */
    fun rowsInBucket(bucket: String): List<OfferRow> =
        rows.filter {
            val eligibility = it.eligibility
            // The order of these checks decides the bucket. Actionable eligibilities are tested
            // first, so a value in that set wins over "deadline_unknown" or "expired". Any other
            // value, including an unknown one, falls to "history".
            val rowBucket =
                if (OfferStatus.actionableEligibilities.contains(eligibility)) {
                    "actionable"
                } else if (eligibility == "deadline_unknown") {
                    "provisional"
                } else if (eligibility == "expired") {
                    "expired"
                } else {
                    "history"
                }
            // A bucket name other than the four always gives an empty list.
            rowBucket == bucket
        }
}
