package app.shell

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.AppScaffold

/** The screen frame (title, back, snackbars; the content scrolls itself) by the name the privacy screen calls. */
@Composable
fun AppScreen(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    AppScaffold(title = title, onBack = onBack, scrollable = false, content = content)

/** Spacing the privacy screen's sections use. */
object Dimensions {
    val SectionGap = 16.dp
}
