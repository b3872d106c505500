/*
 * Shared composable fragments: the two feedback button labels, used inside TextButton rows, and
 * the Related section heading placed as a lazy-list item.
 */
package feature.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import components.SectionHeading

val askAi: @Composable RowScope.() -> Unit = {
    Text("Ask AI a follow-up")
}

val tellTeam: @Composable RowScope.() -> Unit = {
    Text("Tell the team")
}

val related: @Composable LazyItemScope.() -> Unit = {
    SectionHeading("Related")
}
