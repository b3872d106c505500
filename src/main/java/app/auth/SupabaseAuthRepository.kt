/*
 * Implements AuthService on a Supabase client. Sign-in, sign-up, one-time codes and password
 * changes go through the client's auth module. The email policy check is an RPC call through the
 * data source's REST client. Most calls rethrow any failure as an AuthException built by
 * AuthException.from, so callers handle one exception type. Session state is a StateFlow mapped
 * from the client's session status, and a separate boolean flow is cleared by password updates and
 * sign-out.
 */
package app.auth

import app.core.AuthApiException
import app.core.AuthException
import app.core.AuthService
import app.core.RestClient
import app.remote.SupabaseDataSource
import com.fenlelix.onecareer.core.data.repo.EmailPolicy
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.OTP
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SupabaseAuthRepository(
    private val supabase: SupabaseClient,
    private val dataSource: SupabaseDataSource,
    scope: CoroutineScope,
) : AuthService {

    /**
     * Collected eagerly in the given scope from construction, so value holds InitialSessionState
     * only until the client emits its first status.
     */
    override val sessionStatus: StateFlow<AuthState> = supabase.auth.sessionStatus.map { status ->
        status.toAuthState()
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = InitialSessionState,
    )

    private val signedInState = MutableStateFlow(false)
    override val signedIn: StateFlow<Boolean> = signedInState.asStateFlow()

    @Throws(AuthException::class)
    override suspend fun fetchEmailPolicy(email: String, emailKind: EmailKind): EmailPolicy = try {
        val response = dataSource.restClient.rpc(
            "signup_email_policy",
            RestClient.jsonObjectOf(
                "p_email" to email.trim().lowercase(),
                "p_kind" to emailKind.value,
            ),
            true,
        )
        // A response that cannot be decoded falls back to the default policy.
        runCatching {
            RestClient.json.decodeFromJsonElement(EmailPolicy.serializer(), response)
        }.getOrDefault(EmailPolicy())
    } catch (t: Throwable) {
        throw AuthException.from(t)
    }

    override fun getCurrentUserId(): String? {
        // A SignedIn state with a blank userId counts as absent, so the id then comes from the
        // client's current user, which may also be null.
        val fromStatus = (sessionStatus.value as? SignedIn)?.userId?.takeIf { it.isNotBlank() }
        return fromStatus ?: supabase.auth.currentUserOrNull()?.id
    }

    override suspend fun refreshSession(): Boolean = try {
        supabase.auth.refreshCurrentSession()
        true
    } catch (t: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops; any other failure is
        // reported as false.
        if (t is CancellationException) throw t
        false
    }

    @Throws(AuthException::class)
    override suspend fun signInWithPassword(email: String, password: String) {
        try {
            supabase.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
        } catch (t: Throwable) {
            throw AuthException.from(t)
        }
    }

    @Throws(AuthException::class)
    override suspend fun signInWithOtp(email: String) {
        try {
            supabase.auth.signInWith(OTP, redirectUrl = "onecareer://auth-callback") {
                this.email = email
                // createUser = false asks for a code only for an existing account instead of
                // creating one for an unknown email.
                createUser = false
            }
        } catch (t: Throwable) {
            throw AuthException.from(t)
        }
    }

    @Throws(AuthException::class)
    override suspend fun signUp(
        name: String,
        email: String,
        password: String,
        emailKind: EmailKind,
    ): SignUpResult = try {
        val user = supabase.auth.signUpWith(Email, redirectUrl = "onecareer://auth-callback") {
            this.email = email
            this.password = password
            // Name and email kind are sent as user metadata under the keys full_name and
            // email_kind.
            data = buildJsonObject {
                put("full_name", name)
                put("email_kind", emailKind.value)
            }
        }
        // A known email returns a user with no identities instead of an error.
        if (user != null && user.identities?.isEmpty() == true) {
            // Thrown inside the try, so it also passes through AuthException.from before it
            // reaches the caller.
            throw AuthApiException(
                "An account with this email already exists. Sign in instead.",
                "user_exists",
            )
        }
        // A session may already exist right after sign-up; otherwise the
        // account must verify its email before a session exists.
        if (supabase.auth.currentSessionOrNull() != null) {
            SignUpResult.Authenticated
        } else {
            SignUpResult.VerifyEmail
        }
    } catch (t: Throwable) {
        throw AuthException.from(t)
    }

    @Throws(AuthException::class)
    override suspend fun verifyOtp(email: String, token: String) {
        try {
            // The email gets the same trimming and lowercasing as in fetchEmailPolicy, while the
            // token is only trimmed, so " 123456 " becomes "123456".
            supabase.auth.verifyEmailOtp(
                type = OtpType.Email.EMAIL,
                email = email.trim().lowercase(),
                token = token.trim(),
            )
        } catch (t: Throwable) {
            throw AuthException.from(t)
        }
    }

    @Throws(AuthException::class)
    override suspend fun updatePassword(password: String) {
        try {
            supabase.auth.updateUser { this.password = password }
            // Runs only after updateUser returns; if it throws, signedInState keeps its value.
            signedInState.value = false
        } catch (t: Throwable) {
            throw AuthException.from(t)
        }
    }

    @Throws(AuthException::class)
    override suspend fun resetPassword(email: String) {
        try {
            supabase.auth.resetPasswordForEmail(
                email = email.trim().lowercase(),
                redirectUrl = "onecareer://auth-callback?flow=recovery",
            )
        } catch (t: Throwable) {
            throw AuthException.from(t)
        }
    }

    override suspend fun signOut() {
        // Any failure from the client's sign-out is discarded, so the local flag below is cleared
        // either way.
        runCatching { supabase.auth.signOut() }
        signedInState.value = false
    }
}
