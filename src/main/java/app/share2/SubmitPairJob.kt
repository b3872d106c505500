/*
 * Submits the fixed first value plus the current text of valueState through the repository and
 * returns the result of perform.
 */
package app.share2

import androidx.compose.runtime.MutableState

class SubmitPairJob(
    private val owner: CardRepository,
    private val firstValue: String,
    private val valueState: MutableState<String>,
) {
    suspend operator fun invoke(): Any? {
        // Read at invoke time, so edits made after construction are included.
        val value = valueState.value
        return owner.perform(SubmitPairTask(owner, firstValue, value, null))
    }
}
