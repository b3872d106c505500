/*
 * Gives screens a Material 3 Scaffold with a top bar, a bottom bar from the caller and a snackbar
 * host. The top bar holds a back arrow, the title with an optional subtitle, and the caller's
 * actions. LocalSnackbarHostState here only forwards to app.ui's local, so snackbars shown through
 * either name land on this screen. ItemSpacing is a shared 12 dp gap between list items.
 */
package app.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space between the items of a screen's list. */
val ItemSpacing: Dp = 12.dp

/** The screen's snackbar host ([app.ui.LocalSnackbarHostState]) under the name the resume editor reads. */
val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> get() = app.ui.LocalSnackbarHostState

/** A screen: top bar with back, title, subtitle and actions; a bottom bar; content given the scaffold's padding. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScreen(
    title: String,
    onBack: () -> Unit,
    subtitle: String? = null,
    largeTitle: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Scaffold passes its inner padding to content, which must apply it itself; otherwise content
    // slides under the top and bottom bars.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    androidx.compose.foundation.layout.Column {
                        // The title and subtitle stack in a Column, so the subtitle sits under the
                        // title inside the bar's title slot.
                        Text(title)
                        // A null subtitle drops the second line entirely, leaving the title alone
                        // in the bar.
                        if (subtitle != null) Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
                actions = actions,
            )
        },
        bottomBar = bottomBar,
        snackbarHost = { SnackbarHost(LocalSnackbarHostState.current) },
        content = content,
    )
}
