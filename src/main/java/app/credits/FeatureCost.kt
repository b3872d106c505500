/*
 * Pairs a feature's code and name with an integer cost.
 */
package app.credits

data class FeatureCost(val code: String, val name: String, val cost: Int)
