package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.AppScaffold

/**
 * The app's screen frame ([AppScaffold]) for screens that scroll their own content: [content] gets
 * the padding left to apply (none: the frame pads it already). The frame's title is start-aligned,
 * whatever [centerTitle] asks.
 */
@Composable
fun ScreenScaffold(
    title: String,
    onBack: (() -> Unit)? = null,
    subtitle: String? = null,
    centerTitle: Boolean = true,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    content: @Composable (PaddingValues) -> Unit,
) = AppScaffold(title, onBack, subtitle, snackbarHostState = snackbarHostState, scrollable = false) {
    content(PaddingValues())
}
