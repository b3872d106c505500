/*
 * Holds two text entries, each with an optional id, plus an optional similarity score.
 */
package app.hiring

data class QbMerge(
    val id: String,
    val similarity: Double?,
    val keepId: String?,
    val keepText: String,
    val otherId: String?,
    val otherText: String
)
