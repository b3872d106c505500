/*
 * Immutable value type for one posting: nullable optional details, integer totals and a map of
 * named counts.
 */
package app.ui

data class Posting(val id: String, val title: String, val kind: String?, val status: String,
                   val location: String?, val workMode: String?, val closesOn: String?,
                   val total: Int, val idle: Int, val counts: Map<String, Int>,
                   val reviewNote: String?, val quality: Int?)
