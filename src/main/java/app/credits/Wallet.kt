/*
 * Wallet counts are Ints, and nextReset is an optional string.
 */
package app.credits

data class Wallet(val monthly: Int, val bought: Int, val allowance: Int, val nextReset: String?)
