package app.profile

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Shows a snackbar message when a host is available. */
internal class SaveRecordCoroutine(private val key: SnackbarHostState?,
                                   private val label: String) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) { key?.showSnackbar(label) } }
