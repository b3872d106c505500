/*
 * Supplies fixed composable slot contents for the skills screen: a skeleton list for a lazy item
 * and text labels for three row buttons, where the remove label uses the theme's error color.
 */
package app.nav.graph

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui3.SkeletonList

object SkillButtonContent {
    /**
     * Five skeleton rows with the header hidden.
     */
    val ITEM_CONTENT: @Composable LazyItemScope.() -> Unit = { SkeletonList(count = 5, showHeader = false) }

    val PICK_DIFFERENT_BUTTON: @Composable RowScope.() -> Unit = { Text("Pick a different skill") }

    val LEARN_MORE_BUTTON: @Composable RowScope.() -> Unit = { Text("Learn more") }

    val REMOVE_BUTTON: @Composable RowScope.() -> Unit = { Text("Remove", color = MaterialTheme.colorScheme.error) }
}
