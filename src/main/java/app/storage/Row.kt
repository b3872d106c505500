/*
 * A cleanup action that names a single row by its id.
 */
package app.storage

data class Row(val id: String) : CleanupAction
