package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Lambda-backed `LazyItemScope` item that shows a 24dp progress indicator.
 */
internal val spacerItem: @Composable LazyItemScope.() -> Unit = { CircularProgressIndicator(modifier = Modifier.height(24.dp).semantics(mergeDescendants = false) { }) }

/**
 * Lambda-backed `LazyItemScope` item that renders [ThinkingIndicator].
 */
internal val loadingItem: @Composable LazyItemScope.() -> Unit = { ThinkingIndicator() }

/**
 * Content of the "Retry" text button.
 */
internal val retryButton: @Composable RowScope.() -> Unit = { Text(text = "Retry") }

/**
 * Content of the "Get credits" text button.
 */
internal val creditsButton: @Composable RowScope.() -> Unit = { Text(text = "Get credits") }

/**
 * Content of the "Dismiss" text button.
 */
internal val dismissButton: @Composable RowScope.() -> Unit = { Text(text = "Dismiss") }
