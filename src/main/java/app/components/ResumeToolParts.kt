package app.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ai.ui.HapticHelper

/** [app.ui3.AppSheet] under the name the job check's AI result calls. */
@Composable
fun ResultSheet(title: String, onDismiss: () -> Unit, fullHeight: Boolean, content: @Composable ColumnScope.() -> Unit) =
    app.ui3.AppSheet(title, onDismiss, fullHeight, content)

@Composable
fun rememberHaptics(): HapticHelper = app.ui3.rememberHapticHelper()
