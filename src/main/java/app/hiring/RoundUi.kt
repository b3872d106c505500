/*
 * Holds one round's ratings, summary and overall text, plus the submit and proctoring-save flags
 * and messages.
 */
package app.hiring

data class RoundUi(
    val data: RoundData,
    val ratings: List<Int>,
    val overall: String?,
    val summary: String,
    val prefilled: Boolean,
    val submitting: Boolean,
    val error: String?,
    val done: String?,
    val proctoring: RoundProctoring?,
    val savingProctoring: Boolean,
)
