package app.main2

import A0.j0_2
import com.fenlelix.onecareer.core.model.EnforcementNotice
import g9.o_2
import D5.AppContainer
import F5.ChatException

class EnforcementAcknowledgeCoroutine(
    private val notice: EnforcementNotice?,
    private val repository: AppContainer,
    private val outState: j0_2,
    private val inState: j0_2,
    private val state: j0_2,
    private val errorState: j0_2
) {
    suspend fun acknowledge() {
        val id = notice?.getId()
        // Without a notice id, nothing is sent and no state changes.
        if (id == null) return

        try {
            // The reason text is passed through o_2.d0 before it is sent.
            val reason = o_2.d0(outState.getValue() as String).toString()
            repository.getAuthRepository().requestAccountDeletion(id, reason)
        } catch (t: Throwable) {
            val rethrown = t
            inState.setValue(false)
            val message = A0.o_2.h(ChatException.Companion, rethrown)
            errorState.setValue(message)
            return
        }

        // inState is cleared on both paths; state is set true only after the request returns.
        inState.setValue(false)
        state.setValue(true)
    }
}
