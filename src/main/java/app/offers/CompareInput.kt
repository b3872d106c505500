/*
 * Immutable record of one offer's comparison figures: pay amounts, notice and bond terms, work
 * mode, red-flag count and score, with nullable fields where a value may be absent.
 */
package app.offers

internal data class CompareInput(
    val company: String,
    val currency: String,
    val ctcTotal: Double?,
    val realCash: Double?,
    val monthlyInHand: Double?,
    val fixed: Double?,
    val variable: Double?,
    val joiningBonus: Double?,
    val noticeDays: Int?,
    val workMode: String?,
    val redFlags: Int,
    val bondMonths: Int?,
    val score: Double?,
)
