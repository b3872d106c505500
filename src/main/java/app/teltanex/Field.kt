package app.teltanex

/**
 * One field a customer may choose to show on a profile card link.
 */
data class Field(val key: String, val label: String, val description: String)
