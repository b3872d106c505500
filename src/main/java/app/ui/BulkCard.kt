/*
 * Immutable value of an id, a stage and a name.
 */
package app.ui

data class BulkCard(val id: String, val stage: String, val name: String)
