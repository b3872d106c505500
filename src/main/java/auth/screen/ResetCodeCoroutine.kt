/*
 * Updates the password using the current code value and reports the outcome through shared Compose
 * states. runCatching catches any exception, and a_2.m turns it into the errorState value.
 * busyState is reset afterwards whether the call succeeded or failed.
 */
package auth.screen

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.util.ErrorState
import io.github.jan.supabase.realtime.a_2
import kotlinx.coroutines.CoroutineScope

public class ResetCodeCoroutine(
    private val sessionHolder: AppContainer,
    private val code: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            sessionHolder.sessionRepository.updatePassword(code.value)
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            errorState.value = a_2.m(ErrorState.Companion, e)
        }
        busyState.value = false
    }
}
