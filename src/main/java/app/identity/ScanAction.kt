/*
 * Wraps the scanner launch as a no-argument function so it can be passed straight to onClick. Each
 * scanned string goes unchanged to the navigator's deep-link handling, together with the stored
 * scope and snackbar.
 */
package app.identity

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.ui3.CodeScannerInitializer
import com.fenlelix.onecareer.core.nav.AppNavigator
import kotlinx.coroutines.CoroutineScope

/** Opens the QR scanner and hands the scanned value to the navigator. */
class ScanAction(
    private val ctx: Context,
    private val nav: AppNavigator,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) : () -> Unit {
    public override operator fun invoke() {
        CodeScannerInitializer.initCodeScanner(ctx) { raw ->
            nav.handleDeepLink(raw, scope, snackbar)
        }
    }
}
