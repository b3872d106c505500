/*
 * A cleanup action that carries a list of storage paths.
 */
package app.storage

data class Files(val paths: List<String>) : CleanupAction
