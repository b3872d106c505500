package app.records

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the user, through the snackbar if one is attached, that the email was verified.
 */
class ShowEmailVerifiedJob(
   private val repository: SnackbarHostState?
) : suspend (CoroutineScope) -> Unit {

   /**
    * A null host skips the message. Otherwise the call suspends until the snackbar is dismissed.
    */
   override suspend fun invoke(scope: CoroutineScope) {
      repository?.showSnackbar("Email verified. Your record now shows “Email verified”.")
   }
}
