/*
 * Wraps the Material 3 Scaffold with the app's standard top bar. It re-exports app.ui's snackbar
 * host local under this package's name, so these screens and the scaffold read the same host. The
 * app bar and its optional divider are stacked in one Column inside the topBar slot. The divider
 * therefore counts toward the padding that content receives. The snackbar host is whatever that
 * local yields where the screen is composed.
 */
package app.actions2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.foundation.layout.Column

/** The screen's snackbar host ([app.ui.LocalSnackbarHostState]) under the name the cover-letter screens read. */
val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> get() = app.ui.LocalSnackbarHostState

/** A screen: top bar with back, title, subtitle and actions (a divider under it unless [showDivider] is false), a button, a bottom bar and the content given the scaffold's padding. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    title: String,
    onBack: () -> Unit,
    subtitle: String? = null,
    showDivider: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            Column {
                // TopAppBar is experimental in Material 3, which is why the function carries the
                // opt-in.
                TopAppBar(
                    title = {
                        Column {
                            Text(title)
                            // A null subtitle adds nothing, so the title column then holds only
                            // the title.
                            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
                        }
                    },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
                    actions = actions,
                )
                // The divider sits inside the topBar slot rather than the content, so hiding it
                // shrinks the top padding given to content.
                if (showDivider) HorizontalDivider()
            }
        },
        floatingActionButton = floatingActionButton,
        bottomBar = bottomBar,
        snackbarHost = { SnackbarHost(LocalSnackbarHostState.current) },
        content = content,
    )
}
