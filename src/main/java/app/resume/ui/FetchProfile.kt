/*
 * Loads a referral preview for a user into Compose state, mapping any thrown failure to an error
 * value.
 */
package app.resume.ui

import androidx.compose.runtime.MutableState
import app.error.ErrorState

internal suspend fun fetchProfile(
    userId: String?,
    repository: DeadlineTimer,
    error: MutableState<ErrorState?>,
    referral: MutableState<ReferralPeek?>,
) {
    // A null user id runs nothing and leaves both states unchanged.
    userId ?: return
    error.value = null
    runCatching { repository.peek(userId) }
        .onSuccess { referral.value = it }
        .onFailure { error.value = ErrorState.map(it) }
}
