/*
 * Key-only value type holding a single string key.
 */
package app.journey.ui

data class MonthDash(val key: String)
