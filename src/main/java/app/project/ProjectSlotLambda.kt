/*
 * Holds fixed composable slot contents as static fields: a disabled LoadingButton with count 4 for
 * list items and a plain Delete label for a button row.
 */
package app.project

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.LoadingButton

object ProjectSlotLambda {
    @JvmField
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        LoadingButton(count = 4, enabled = false)
    }

    @JvmField
    val deleteButtonContent: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }
}
