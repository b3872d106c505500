/*
 * Checks slot availability for the owner's appId and writes the result into the owner's uiState.
 * The checking flag is cleared whether the call succeeds or fails.
 */
package app.ui

import app.ai.chat.ChatException
import kotlinx.coroutines.flow.update

internal class loadStateUpdate(
    private val owner: InterviewSetupViewModel,
    private val items: List<String>,
) : suspend (k9.A_2) -> Unit {
    override suspend fun invoke(p1: k9.A_2) {
        try {
            val availability = owner.orgContext.getSlotAvailability(owner.appId, items, 10)
            owner.uiState.update {
                it.copy(
                    availability = availability,
                    checking = false,
                )
            }
        } catch (e: Throwable) {
            owner.uiState.update {
                it.copy(
                    checking = false,
                    error = A0.o_2.h(ChatException.Companion, e),
                )
            }
        }
    }
}
