/*
 * Bundles a wallet, plans, packs, features and storage figures for one region.
 */
package app.credits

data class CreditsSummary(
    val wallet: Wallet,
    val planCode: String,
    val plans: ArrayList<Plan>,
    val packs: ArrayList<CreditPack>,
    val features: List<CreditFeature>,
    val student: StudentStatus?,
    val storageUsed: Long?,
    val storageQuota: Long?,
    val region: String,
) {
    /**
     * Drops plans whose interval is "none".
     */
    fun visiblePlans(): ArrayList<Plan> = ArrayList(plans.filterNot { it.interval == "none" })
}
