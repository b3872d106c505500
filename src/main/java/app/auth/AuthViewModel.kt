/*
 * Drives the authentication form from one MutableStateFlow of AuthUi, which is changed only
 * through update with copy and exposed read-only as uiState. The field setters store typed input.
 * submit validates locally, sets busy, then launches a coroutine that calls the auth repository
 * for the current mode. On success it may record a pending e-mail step in sent; on failure it maps
 * the thrown error to a message. submitCode, resend and back act on that pending step. busy makes
 * a second tap during a request a no-op, and each outcome clears it, either directly or through
 * setError.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountKind
import app.ai.chat.AuthRepository
import app.account2.SignUpWithSession
import app.account2.SignUpWithoutSession
import app.ai.chat.AppException
import app.ai.chat.UnknownException
import app.data.remote.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Only the authRepository property of the injected container is used here.
 */
class AuthViewModel(
    private val repository: AppContainer,
) : ViewModel() {
    /**
     * Starts in sign-in mode with empty fields, a personal account kind and no pending e-mail
     * step.
     */
    private val state =
        MutableStateFlow(
            AuthUi(
                mode = AuthMode.SIGN_IN,
                name = "",
                email = "",
                password = "",
                confirm = "",
                kind = AccountKind.PERSONAL,
                busy = false,
                error = null,
                orgHint = null,
                sent = null,
                code = "",
            ),
        )

    val uiState: StateFlow<AuthUi> = state.asStateFlow()

    /**
     * Also ends any in-flight request by clearing busy, and keeps the typed fields; passing null
     * just clears the error.
     */
    fun setError(
        message: String?,
    ) {
        state.update {
            it.copy(
                busy = false,
                error = message,
            )
        }
    }

    /**
     * Clears error and orgHint because they may describe a check made for the previously selected
     * kind.
     */
    fun setKind(kind: AccountKind) {
        state.update {
            it.copy(
                kind = kind,
                error = null,
                orgHint = null,
            )
        }
    }

    /**
     * Drops any pending step and entered code, so the new mode opens on its form; name, email and
     * password carry over.
     */
    fun setMode(mode: AuthMode) {
        state.update {
            it.copy(
                mode = mode,
                error = null,
                orgHint = null,
                sent = null,
                code = "",
            )
        }
    }

    fun submit() {
        val current = state.value
        // Ignores repeat taps while a request from any action is running.
        if (current.busy) return

        // Locale.ROOT keeps device-locale case rules from altering the address; only this
        // lowercased copy is validated and sent, and the state keeps the typed casing.
        val email = current.email.lowercase(Locale.ROOT)

        if (!EMAIL_PATTERN.matches(email)) {
            setError("Enter a valid email address.")
            return
        }

        // Sign-in needs only a non-empty password; LINK and FORGOT modes need nothing beyond the
        // email.
        if (current.mode == AuthMode.SIGN_IN) {
            if (current.password.isEmpty()) {
                setError("Enter your password.")
                return
            }
        } else if (current.mode == AuthMode.SIGN_UP) {
            // Strength is judged by AuthRepository.evaluatePassword, and the match with confirm is
            // checked only afterwards.
            if (!AuthRepository.evaluatePassword(current.password).ok) {
                setError("Choose a stronger password: 8+ characters with letters and numbers.")
                return
            }
            if (current.password != current.confirm) {
                setError("The passwords don't match.")
                return
            }
        }

        // Mark the request as in flight and clear any previous error.
        state.update {
            it.copy(
                busy = true,
                error = null,
                orgHint = null,
            )
        }

        // The coroutine reads the `current` snapshot, so edits made during the request do not
        // change what is sent.
        viewModelScope.launch {
            try {
                when (current.mode) {
                    AuthMode.SIGN_IN -> repository.authRepository.signInWithEmail(email, current.password)
                    AuthMode.SIGN_UP -> {
                        // The email policy is checked before any account is created; a rejection
                        // ends here without calling signUp.
                        val policy = repository.authRepository.fetchEmailPolicy(email, current.kind)

                        if (policy.ok.not()) {
                            val rejectMessage = policy.message ?: "This email can't be used."
                            val hint =
                                when (policy.code == "personal_on_org_domain") {
                                    true -> policy.orgName
                                    false -> null
                                }

                            state.update {
                                it.copy(
                                    busy = false,
                                    error = rejectMessage,
                                    orgHint = hint,
                                )
                            }
                            // Skips the shared success update below, since busy was already
                            // cleared together with the error.
                            return@launch
                        }

                        // Without a session the user has to confirm the address first.
                        when (repository.authRepository.signUp(email, current.password, current.name, current.kind)) {
                            // With a session there is no pending step; only busy is released
                            // below.
                            SignUpWithSession -> Unit
                            SignUpWithoutSession ->
                                state.update {
                                    it.copy(sent = PendingStep.CONFIRM)
                                }
                        }
                    }

                    // Sends a one-time code and switches the screen to the code-entry step.
                    AuthMode.LINK -> {
                        repository.authRepository.sendEmailOtp(email)
                        state.update {
                            it.copy(sent = PendingStep.LINK)
                        }
                    }

                    AuthMode.FORGOT -> {
                        repository.authRepository.sendPasswordReset(email)
                        state.update {
                            it.copy(sent = PendingStep.RESET)
                        }
                    }
                }

                // Every success path ends here; release busy without touching the entered fields.
                state.update {
                    it.copy(busy = false)
                }
            } catch (thrown: Throwable) {
                // Only UnknownException messages are humanized; other mapped exceptions show their
                // own message unchanged.
                val mapped = AppException.toAppException(thrown)
                val humanized =
                    when (mapped) {
                        is UnknownException -> AppException.humanizeMessage(mapped.message)
                        else -> mapped.message
                    }

                setError(humanized)
            }
        }
    }

    fun submitCode() {
        val current = state.value
        if (current.busy) return
        // Only length is checked: "12345" is rejected, while any six or more characters go to the
        // server.
        if (current.code.length < 6) {
            setError("Enter the 6-digit code from the email.")
            return
        }

        state.update {
            it.copy(
                busy = true,
                error = null,
            )
        }

        viewModelScope.launch {
            try {
                // Lowercases the same way submit does, so verification uses the address the code
                // was sent to.
                repository.authRepository.verifyEmailOtp(current.email.lowercase(Locale.ROOT), current.code)
                // Success releases busy.
                state.update {
                    it.copy(busy = false)
                }
            } catch (thrown: Throwable) {
                // Unlike submit, this always humanizes the mapped message.
                val message = AppException.humanizeMessage(AppException.toAppException(thrown).message)
                setError(message)
            }
        }
    }

    /**
     * Setters leave error untouched; it clears on the next submit, mode change or kind change.
     */
    fun name(value: String) = state.update { it.copy(name = value) }

    fun email(value: String) = state.update { it.copy(email = value) }

    fun password(value: String) = state.update { it.copy(password = value) }

    fun confirm(value: String) = state.update { it.copy(confirm = value) }

    fun code(value: String) = state.update { it.copy(code = value) }

    /** Sends the pending e-mail again; the sign-up confirmation is not resent. */
    fun resend() {
        val current = state.value
        if (current.busy) return
        val email = current.email.lowercase(Locale.ROOT)
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            try {
                when (current.sent) {
                    PendingStep.LINK -> repository.authRepository.sendEmailOtp(email)
                    PendingStep.RESET -> repository.authRepository.sendPasswordReset(email)
                    // No call is made for a sign-up confirmation or when nothing is pending, but
                    // busy is still set and then released.
                    PendingStep.CONFIRM, null -> Unit
                }
                state.update { it.copy(busy = false) }
            } catch (thrown: Throwable) {
                setError(AppException.humanizeMessage(AppException.toAppException(thrown).message))
            }
        }
    }

    /** Leaves the "check your email" step for the form, keeping what was typed. */
    fun back() = state.update { it.copy(sent = null, code = "", error = null, busy = false) }

    private companion object {
        val EMAIL_PATTERN: Regex = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}$")
    }
}
