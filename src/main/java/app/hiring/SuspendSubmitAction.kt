/*
 * Builds a payload from the owner view model and request, then submits it together with the
 * owner's snapshot.
 */
package app.hiring

internal class SuspendSubmitAction(
    private val owner: MessageViewModel,
    private val request: DocumentUiState
) {
    suspend operator fun invoke(): Any? {
        return ApplicationSnapshot.submit(
            owner.snapshot,
            MessageViewModel.buildPayload(owner, request),
            null
        )
    }
}
