/*
 * Holds one flagged issue with an optional reason and an optional question to ask.
 */
package app.offers

data class RedFlag(val issue: String, val why: String?, val ask: String?)
