package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/** [LocalSnackbarHostState] by the name alumni/ui2's screens read it under. */
val LocalSnackbarHost get() = LocalSnackbarHostState

/** The list spacings alumni/ui2's screens lay out with. */
object Dimens {
    val listPadding = PaddingValues(16.dp)
    val listGap = 8.dp
}

/** A screen frame whose content lays out its own list; its snackbars are the caller's [LocalSnackbarHost]. */
@Composable
fun Screen(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    AppScaffold(title, onBack, snackbarHostState = LocalSnackbarHost.current, scrollable = false, content = content)
