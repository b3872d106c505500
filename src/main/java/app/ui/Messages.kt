package app.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** app.image's snackbar message under the name the photo removal (app/profile2/PhotoRemovalHandler) calls. */
fun showMessage(scope: CoroutineScope, snackbar: SnackbarHostState, message: String) = app.image.showMessage(scope, snackbar, message)
