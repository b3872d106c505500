package app.records

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows [message] in the snackbar, if a snackbar host is attached.
 */
class ShowMessageJob(
   private val repository: SnackbarHostState?,
   private val message: String
) : suspend (CoroutineScope) -> Unit {

   /**
    * With no host attached, nothing is shown. Otherwise the call suspends until the snackbar is
    * dismissed.
    */
   override suspend fun invoke(scope: CoroutineScope) {
      repository?.showSnackbar(message)
   }
}
