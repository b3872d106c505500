/*
 * Submits the current text of valueState as a SubmitValueTask through the repository and returns
 * the result.
 */
package app.share2

import androidx.compose.runtime.MutableState

class SubmitValueJob(
    private val owner: CardRepository,
    private val valueState: MutableState<String>,
) {
    suspend operator fun invoke(): Any? {
        // Read when invoked, not when constructed.
        val value = valueState.value
        return owner.perform(SubmitValueTask(owner, value, null))
    }
}
