package app.util

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** app.image's snackbar message under the name the profile's savers (app/profile2) call. */
fun showMessage(scope: CoroutineScope, snackbar: SnackbarHostState, message: String) = app.image.showMessage(scope, snackbar, message)
