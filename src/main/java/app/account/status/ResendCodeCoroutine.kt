/*
 * Runs handler once and then clears sessionId whatever the outcome; a null result sets state to
 * 45, empties message and posts a notice, while any other result goes into error.
 */
package app.account.status

import A0.j0_2

class ResendCodeCoroutine(
    val handler: suspend () -> String?,
    val sessionId: j0_2<Boolean>,
    val state: j0_2<Int>,
    val message: j0_2<String>,
    val notice: j0_2<String>,
    val error: j0_2<String>
) {

    suspend fun execute() {
        val failure = handler()
        sessionId.value = false
        if (failure == null) {
            state.value = 45
            message.value = ""
            notice.value = "A new code is on its way. The old one no longer works."
        } else {
            error.value = failure
        }
    }
}
