/*
 * Applies a referral code through the repository and reports the outcome to UI state and the
 * action handler.
 */
package app.resume.ui

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.error.ErrorState
import app.screens.ItemActions

// Falls back to [role] when the referral has no code, and to "android" when no language can be derived.
internal suspend fun saveResume(
    repository: DeadlineTimer,
    referral: ReferralPeek,
    role: String?,
    countryCode: String?,
    actions: ActionHandler,
    onSuccess: ItemActions,
    resultMessage: MutableState<Pair<Boolean, String?>>,
    isSaving: MutableState<Boolean>,
) {
    runCatching {
        // The order is referral.code, then role, then an empty string. For example, a null code
        // with role "abc" sends "abc".
        val code = referral.code ?: role ?: ""
        val language = ReferralMessages.normalizeRole(countryCode) ?: "android"
        repository.verify(code, language)
    }
        .onSuccess {
            // The message text also uses referral.refereeBonus. For a true result, success runs
            // before refresh.
            resultMessage.value = it to ReferralMessages.applyResultMessage(it, referral.refereeBonus)
            if (it) {
                actions.success()
                onSuccess.refresh()
            } else {
                actions.error()
            }
        }
        .onFailure {
            resultMessage.value = false to ErrorState.message(it)
            actions.error()
        }
    // Runs after both success and failure, so the saving flag is always cleared.
    isSaving.value = false
}
