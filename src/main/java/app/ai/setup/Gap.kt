/*
 * Holds a field name, an integer weight and question text.
 */
package app.ai.setup

data class Gap(val field: String, val weight: Int, val ask: String)
