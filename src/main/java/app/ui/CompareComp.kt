/*
 * One competency's raw and calibrated means, rating count and disagreement flag.
 */
package app.ui

data class CompareComp(
    val competency: String,
    val rawMean: Double?,
    val calibratedMean: Double?,
    val ratings: Int,
    val disagreement: Boolean,
)
