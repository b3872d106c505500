/*
 * Plain value type pairing a stage key with its display label.
 */
package app.hiring

data class StageDef(val key: String, val label: String)
