/*
 * Immutable pairing of a key with a display label and hint text.
 */
package app.hiring

data class Kind(val key: String, val label: String, val hint: String)
