package app.share2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.ui.lists.ShowMoreAction

/** List item with a button that reveals the items not shown yet. */
fun showMoreItem(
    shownCount: MutableIntState,
    items: ArrayList<*>
): @Composable LazyItemScope.() -> Unit = {
    TextButton(onClick = remember { ShowMoreAction(shownCount, 8) }) {
        // The count is items not yet shown, e.g. 20 items with shownCount 8 gives "Show more
        // (12)".
        Text("Show more (${items.size - shownCount.intValue})")
    }
}
