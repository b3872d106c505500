/*
 * Signs a user in as recruiter with the entered email, then invokes the callback with true once
 * signIn returns.
 */
package app.hiring

class RecruiterSignInAction(
    private val authRepository: CandidateRepository,
    private val input: SignInInput,
    private val callback: ResetPasswordContinuation
) {
    suspend fun run() {
        val email = input.email
        this.authRepository.signIn(email, true, "recruiter")
        this.callback.invoke(true)
    }
}
