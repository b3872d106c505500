package app.ai.chat

import app.account2.AccountKind
import app.account2.AuthState
import app.account2.PasswordStrength
import app.account2.PasswordStrengthChecker
import app.account2.SignUpToken
import com.fenlelix.onecareer.core.data.repo.EmailPolicy
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Sign-in, sign-up and the session, over the back end's auth service. */
interface AuthRepository {
    val client: SupabaseClient

    val sessionStatus: StateFlow<AuthState>

    /** Set while a password-recovery link is being completed; cleared by updatePassword and signOut. */
    val loading: StateFlow<Boolean>

    val recoveryPending: MutableStateFlow<Boolean>

    /** True until the stored session has been restored or found missing. */
    fun isLoading(): Boolean

    fun currentUserId(): String?

    suspend fun fetchEmailPolicy(email: String, kind: AccountKind): EmailPolicy

    suspend fun verifyEmailOtp(email: String, token: String)

    suspend fun sendPasswordReset(email: String)

    suspend fun updatePassword(password: String)

    suspend fun sendEmailOtp(email: String)

    suspend fun signUp(email: String, password: String, name: String, kind: AccountKind): SignUpToken

    suspend fun signOut()

    suspend fun signInWithEmail(email: String, password: String)

    suspend fun refreshSession(): Boolean

    companion object {
        fun evaluatePassword(password: String): PasswordStrength = PasswordStrengthChecker.evaluate(password)
    }
}
