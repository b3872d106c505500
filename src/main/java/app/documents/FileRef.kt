/*
 * Immutable file reference: a required id and an optional path.
 */
package app.documents

internal data class FileRef(val id: String, val path: String?)
