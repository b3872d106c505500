package app.ui2

import app.ai.chat.SupabaseRestClient as PracticeRepository
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.grow.TermHit

/** Calls the `set_target_role` RPC with the role's term id and whether it is the primary target role. */
internal class SetTargetRoleJob(private val feature: GrowRolesViewModel, private val termHit: TermHit, private val primary: Boolean) {
    suspend operator fun invoke(): Any? {
        val params = PracticeRepository.jsonObjectOf(
            "p_role" to termHit.id,
            "p_primary" to primary,
        )
        // The RPC result is discarded, so callers always get null and cannot observe its outcome.
        feature.container.practiceRepository.callRpc("set_target_role", params)
        return null
    }
}
