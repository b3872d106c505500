package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The app's dialog ([AppDialog]) under the name the AI setup's item editor calls. */
object FieldValue {
    @Composable
    fun Content(title: String?, onDismiss: () -> Unit, fullWidth: Boolean, content: @Composable ColumnScope.() -> Unit) =
        AppDialog(title, onDismiss, fullWidth, content)
}
