/*
 * Immutable transcript record holding who, text, at, an optional id and lang.
 */
package app.meet

internal data class TranscriptLine(
    val who: String,
    val text: String,
    val at: Long,
    val id: Long?,
    val lang: String
)
