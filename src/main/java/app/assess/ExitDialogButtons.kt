package app.assess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contents of the leave and stay buttons. */
internal object ExitDialogButtons {
    /**
     * Held as fixed values, so the dialog gets the same lambda instances every time.
     */
    val leave: @Composable RowScope.() -> Unit = { Text("Leave") }
    val stay: @Composable RowScope.() -> Unit = { Text("Stay") }
}
