/*
 * Lays out a standard screen with a Material 3 Scaffold. The top bar stacks the title over an
 * optional smaller subtitle, next to the navigation icon and actions. The snackbar host reads the
 * app-wide host state from LocalSnackbarHostState, and the content fills a column padded by the
 * scaffold.
 */
package app.ai.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.LocalSnackbarHostState

/** A screen: top bar with title, subtitle and navigation icon; the snackbar host; a floating action; content. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScreen(
    title: String,
    subtitle: String? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scaffold's inner padding goes on the content column, so the content sits below the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(title)
                        // The subtitle line is left out entirely when it is null.
                        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
                    }
                },
                navigationIcon = navigationIcon,
                actions = actions,
            )
        },
        snackbarHost = { SnackbarHost(LocalSnackbarHostState.current) },
        floatingActionButton = floatingActionButton,
    ) { padding -> Column(Modifier.fillMaxSize().padding(padding), content = content) }
}
