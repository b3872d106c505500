/*
 * Holds fixed Compose content lambdas for the project screens: a four-row loading skeleton for
 * list item slots and the contents of the share and delete buttons. Because they are vals on an
 * object, every caller reuses the same lambda instances.
 */
package app.projects

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.loading.LoadingSkeleton
import app.ui.vector.shareIcon

internal object ProjectMenuItems {
    val itemSlot: @Composable LazyItemScope.() -> Unit = {
        LoadingSkeleton(rows = 4, compact = false)
    }
    val shareButton: @Composable RowScope.() -> Unit = {
        Icon(shareIcon(), contentDescription = null)
        Spacer(Modifier.width(6.dp))
        Text("Share")
    }
    val deleteButton: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }
}
