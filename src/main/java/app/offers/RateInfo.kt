/*
 * Pairs an exchange rate with its optional date and its source.
 */
package app.offers

data class RateInfo(val rate: Double, val date: String?, val source: String)
