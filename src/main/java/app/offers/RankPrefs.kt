/*
 * Holds a user's settings for ranking offers: a weight per ranking factor, the currency and pay
 * anchor to compare in, soft preferences for work mode and locations, and hard limits on work
 * mode, notice days, guaranteed pay and locations.
 */
package app.offers

data class RankPrefs(
    val weights: Map<ActionContent, Double>,
    val comparisonCurrency: String,
    val payAnchor: Double?,
    val currentNoticeDays: Int?,
    val preferredWorkMode: List<String>,
    val preferredLocations: List<String>,
    val hardWorkMode: List<String>,
    val maxNoticeDays: Int?,
    val minGuaranteedPay: Double?,
    val hardLocations: List<String>,
) {
    /**
     * The nine default weights sum to 1.00, with guaranteed pay highest at 0.30.
     */
    companion object {
        /** Default weight of each ranking factor. */
        val DEFAULT_WEIGHTS: Map<ActionContent, Double> = mapOf(
            ActionContent.GUARANTEED_PAY to 0.30,
            ActionContent.ROLE_ALIGNMENT to 0.15,
            ActionContent.GROWTH to 0.10,
            ActionContent.WORK_MODEL to 0.10,
            ActionContent.LOCATION to 0.05,
            ActionContent.SCHEDULE to 0.05,
            ActionContent.BENEFITS to 0.05,
            ActionContent.JOINING_FEASIBILITY to 0.10,
            ActionContent.CONTRACT_CONCERNS to 0.10,
        )
    }
}
