package alumni.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.ScreenScaffold

/** The alumni screen's frame: title with back, subtitle, and the host its messages show in. */
@Composable
fun ShowMessageEffect(
    title: String,
    onBack: () -> Unit,
    subtitle: String,
    registration: SnackbarHostState,
    content: @Composable ColumnScope.() -> Unit,
) = ScreenScaffold(title = title, onBack = onBack, subtitle = subtitle, snackbarHostState = registration, content = content)
