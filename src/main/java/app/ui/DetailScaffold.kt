package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** [AppScaffold] by the name the spoken mock interview calls it. */
@Composable
fun DetailScaffold(
    title: String,
    onBack: (() -> Unit)? = null,
    subtitle: String? = null,
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) = AppScaffold(title = title, onBack = onBack, subtitle = subtitle, scrollable = scrollable, content = content)
