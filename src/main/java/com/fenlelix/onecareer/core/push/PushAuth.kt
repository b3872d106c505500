package com.fenlelix.onecareer.core.push

import app.account2.AuthLoading
import app.account2.AuthState
import com.fenlelix.onecareer.OneCareerApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** The session a push is handled under. */
internal object PushAuth {
    suspend fun resolve(isCall: Boolean, app: OneCareerApp): AuthState {
        val status = app.container.auth.sessionStatus
        // A call rings at once, under whatever is known now; other pushes wait up to 10 s for the
        // stored session to be restored.
        if (isCall) return status.value
        return withTimeoutOrNull(10_000) { status.first { it != AuthLoading } } ?: status.value
    }
}
