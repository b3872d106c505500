/*
 * Records one application's approved flag with who set it, an optional time and note, and a ctc
 * amount in a currency.
 */
package app.hiring

data class DecisionItem internal constructor(
    val appId: String,
    val candidate: String,
    val job: String,
    val approved: Boolean,
    val by: String,
    val at: String?,
    val note: String?,
    val ctc: Double?,
    val currency: String,
)
