package app.actions2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState

/** The screen's snackbar host under the name the referral screens read. */
val LocalSnackbarHost get() = LocalSnackbarHostState

/** A scrolling screen ([AppScaffold]) with a progress bar on top of its content while [loading]. */
@Composable
fun ScreenScaffold(title: String, onBack: () -> Unit, subtitle: String? = null, loading: Boolean = false, content: @Composable ColumnScope.() -> Unit) =
    AppScaffold(title, onBack, subtitle, snackbarHostState = LocalSnackbarHostState.current) {
        if (loading) LinearProgressIndicator()
        content()
    }
