/*
 * Pairs a field key with a display label and its FieldType.
 */
package app.ai.setup

data class Field(val key: String, val label: String, val kind: FieldType)
