package app.account2

import app.ai.chat.AuthRepository
import app.ai.chat.DuplicateException
import app.ai.chat.ErrorMapper
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import com.fenlelix.onecareer.core.data.repo.EmailPolicy
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.concurrent.CancellationException

/** Supabase GoTrue implementation of [AuthRepository] — reactive session status, OTP, password, RPC, reset. */
class SupabaseAuthRepository(
    private val supabase: SupabaseClient,
    private val api: AppContainer,
    scope: CoroutineScope,
) : AuthRepository {

    // Maps the Supabase session status into the app's auth state, kept hot in [scope].
    override val sessionStatus: StateFlow<AuthState> =
        supabase.auth.sessionStatus
            .map { status ->
                when (status) {
                    is SessionStatus.NotAuthenticated -> SignedOut
                    is SessionStatus.Authenticated ->
                        SignedIn(userId = status.session.user?.id.orEmpty(),
                            email = status.session.user?.email)
                    is SessionStatus.Initializing -> AuthLoading
                    is SessionStatus.RefreshFailure -> supabase.auth.currentUserOrNull()
                        ?.let { SignedIn(it.id, it.email) } ?: SignedOut
                }
            }
            .stateIn(scope, SharingStarted.Eagerly, AuthLoading)

    /**
     * A single flag shared by loading and recoveryPending. Only updatePassword and signOut write
     * it here, always to false, and callers can set it through recoveryPending.
     */
    private val mutableLoading = MutableStateFlow(false)
    override val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    /**
     * Exposes the same mutable flow as loading, so writing recoveryPending also changes loading.
     */
    override val recoveryPending: MutableStateFlow<Boolean> get() = mutableLoading
    override val client: SupabaseClient get() = supabase

    /**
     * Reads the session state's AuthLoading phase, not the flag behind loading.
     */
    override fun isLoading(): Boolean = sessionStatus.value == AuthLoading

    /**
     * SignedIn may carry an empty id, because a missing user becomes "". Blank ids are skipped and
     * the client's current user is asked instead, giving null when neither has an id.
     */
    override fun currentUserId(): String? =
        (sessionStatus.value as? SignedIn)?.userId?.takeIf { it.isNotBlank() }
            ?: supabase.auth.currentUserOrNull()?.id

    /** [currentUserId] under the name the Explore data source (app/reviews/TermDataSource.kt) and the
     * profile repository call. */
    fun userId(): String? = currentUserId()


    override suspend fun fetchEmailPolicy(email: String, kind: AccountKind): EmailPolicy {
        return try {
            val params = SupabaseRestClient.buildJsonObject(
                "p_email" to email.trim().lowercase(),
                "p_kind" to kind.value,
            )
            val result = api.restClient().callRpc(
                fn = "signup_email_policy",
                params = params,
                retry = true,
            )
            // An undecodable policy falls back to the defaults.
            runCatching {
                // This runCatching sits inside the try, so only RPC failures reach ErrorMapper,
                // not decode failures.
                SupabaseRestClient.json.decodeFromJsonElement(EmailPolicy.serializer(), result)
            }.getOrElse { EmailPolicy() }
        } catch (e: Throwable) {
            throw ErrorMapper.toAppException(e)
        }
    }

    /** Verifies an emailed one-time code. */
    override suspend fun verifyEmailOtp(email: String, token: String) {
        try {
            // The token is trimmed so a pasted code with stray spaces still matches. The email is
            // normalized as in sendEmailOtp, so the code is checked against the address it was
            // sent to.
            supabase.auth.verifyEmailOtp(OtpType.Email.EMAIL, email.trim().lowercase(), token.trim())
        } catch (e: Throwable) {
            throw ErrorMapper.toAppException(e)
        }
    }

    override suspend fun sendPasswordReset(email: String) {
        try {
            supabase.auth.resetPasswordForEmail(
                email.trim().lowercase(),
                // Return to the app via the recovery deep link.
                redirectUrl = RECOVERY_CALLBACK_URL,
            )
        } catch (e: Throwable) {
            throw ErrorMapper.toAppException(e)
        }
    }

    override suspend fun updatePassword(password: String) {
        try {
            // The shared flag is cleared only after the update succeeds, and it stays as it was on
            // failure.
            supabase.auth.updateUser { this.password = password }
            mutableLoading.value = false
        } catch (e: Throwable) { throw ErrorMapper.toAppException(e) }
    }

    override suspend fun sendEmailOtp(email: String) {
        try {
            // The redirect lets a returning magic-link session open the app directly.
            supabase.auth.signInWith(
                provider = OTP,
                redirectUrl = AUTH_CALLBACK_URL,
            ) {
                this.email = email.trim().lowercase()
                // Lets an unknown address get a new account from the code instead of failing.
                createUser = true
            }
        } catch (e: Throwable) { throw ErrorMapper.toAppException(e) }
    }

    override suspend fun signUp(email: String, password: String, name: String, kind: AccountKind): SignUpToken {
        val supaResult = try {
            // The confirmation email links back into the app.
            supabase.auth.signUpWith(
                Email,
                redirectUrl = AUTH_CALLBACK_URL,
            ) {
                this.email = email.trim().lowercase()
                this.password = password
                // Metadata stored with the new user: the trimmed full_name and the account kind's
                // value.
                data = JsonObject(
                    mapOf(
                        "full_name" to JsonPrimitive(name.trim()),
                        "kind" to JsonPrimitive(kind.value)
                    )
                )
            }
        } catch (e: Throwable) {
            throw ErrorMapper.toAppException(e)
        }
        val user = supaResult
        return try {
            // An existing account comes back without identities.
            if (user != null && user.identities?.isEmpty() == true) {
                // Thrown inside the try, so it also passes through the catch below and
                // ErrorMapper. A null identities list is not treated as a duplicate.
                throw DuplicateException(
                    "An account with this email already exists. Sign in instead.",
                    "user_exists",
                )
            }
            // The result depends on whether sign-up left a session in the client, not on the
            // returned user.
            if (supabase.auth.currentSessionOrNull() != null) SignUpWithSession else SignUpWithoutSession
        } catch (e: Throwable) {
            throw ErrorMapper.toAppException(e)
        }
    }

    override suspend fun signOut() {
        // Remote sign-out errors are ignored, so the flag below is reset even when sign-out fails.
        runCatching { supabase.auth.signOut() }
        mutableLoading.value = false
    }

    override suspend fun signInWithEmail(email: String, password: String) {
        try {
            supabase.auth.signInWith(Email) {
                this.email = email.trim().lowercase()
                this.password = password
            }
        } catch (e: Throwable) { throw ErrorMapper.toAppException(e) }
    }

    /**
     * Returns true on success and false on any failure other than cancellation.
     */
    override suspend fun refreshSession(): Boolean =
        try {
            supabase.auth.refreshCurrentSession(); true
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation keeps propagating instead of being reported as a
            // failed refresh.
            if (e is CancellationException) throw e
            false
        }

    companion object {
        private const val AUTH_CALLBACK_URL = "onecareer://auth-callback"
        /**
         * The flow=recovery query tells password-reset links apart from the ordinary callbacks
         * that use AUTH_CALLBACK_URL.
         */
        private const val RECOVERY_CALLBACK_URL = "onecareer://auth-callback?flow=recovery"
    }

    /** [sessionStatus] under the name the Today screen reads. */
    val state: StateFlow<AuthState> get() = sessionStatus
}
