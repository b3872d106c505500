/*
 * Shows a "Show more" button whose label counts items not yet visible; clicks go to a ClickHandler
 * built from visibleState and 13.
 */
package app.profile.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.profile.ClickHandler

private class ShowMoreContent(private val visibleState : MutableIntState, private val items : ArrayList<*>) {

    val item : @Composable LazyItemScope.() -> Unit = {
        val onClick = remember { ClickHandler(visibleState, 13) }
        TextButton(onClick) {
            // With 30 items and 10 visible, the label reads "Show more (20)".
            Text("Show more (${items.size - visibleState.intValue})")
        }
    }

}
