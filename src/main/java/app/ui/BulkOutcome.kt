/*
 * Holds a bulk operation's count of completed items and its failed entries.
 */
package app.ui

data class BulkOutcome(val done: Int, val failed: List<String>)
