/*
 * Holds fixed button labels as row-scoped composable lambdas, so an action button can take one
 * directly as its content slot.
 */
package app.certificates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ActionButtonContent {
    val GET_CERTIFIED: @Composable RowScope.() -> Unit = { Text("Get certified") }
    val VERIFY: @Composable RowScope.() -> Unit = { Text("Verify") }
    val DELETE: @Composable RowScope.() -> Unit = { Text("Delete") }
    val MARK_RENEWED: @Composable RowScope.() -> Unit = { Text("Mark renewed") }
    val LOG_CPD: @Composable RowScope.() -> Unit = { Text("Log CPD") }
}
