/*
 * Defines reusable composable lambdas. Two are lazy-list item bodies: a 24 dp progress spinner and
 * TypingIndicator. Three are RowScope text labels for button content.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stored as values, not functions, so callers can pass one instance directly as item or button
 * content.
 */
val LOADING_ITEM: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(24.dp))
}

val INDICATOR_ITEM: @Composable LazyItemScope.() -> Unit = {
    TypingIndicator()
}

val RETRY_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Retry")
}

val CREDITS_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Get credits")
}

val DISMISS_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Dismiss")
}
