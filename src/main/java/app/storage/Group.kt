/*
 * Immutable value holding three strings: a key, a label and a hint.
 */
package app.storage

internal data class Group(val key: String, val label: String, val hint: String)
