package app.ai.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** app.ui's ScreenScaffold under the package the proctoring pre-check imports it from. */
@Composable
fun ScreenScaffold(title: String, onBack: (() -> Unit)? = null, subtitle: String? = null, scrollable: Boolean = true,
                   content: @Composable ColumnScope.() -> Unit) =
    app.ui.ScreenScaffold(title = title, onBack = onBack, subtitle = subtitle, scrollable = scrollable, content = content)
