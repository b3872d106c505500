/*
 * Holds fixed Compose content lambdas for attachment screens: labels for upload, rename and delete
 * buttons, plus list items shown while saving or loading. Each is a value rather than a function,
 * so callers can pass it straight into a row or lazy-list slot.
 */
package app.attachments2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.documents.DocumentLambdas
import app.ui.icons.UploadIcon
import app.ui3.InlineStatus
import app.ui3.SkeletonRows

/**
 * The icon has no content description because the text next to it already names the action.
 */
internal val uploadButton: @Composable RowScope.() -> Unit = {
    Icon(UploadIcon.vector(), contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("Upload")
}

internal val savingItem: @Composable LazyItemScope.() -> Unit = {
    InlineStatus("Saving your file\u2026", DocumentLambdas.savingIcon)
}

/**
 * Shows five full-height placeholder rows while the list loads.
 */
internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
    SkeletonRows(rows = 5, compact = false)
}

internal val renameButton: @Composable RowScope.() -> Unit = {
    Text("Rename")
}

/**
 * Uses the theme's error colour to mark the destructive action.
 */
internal val deleteButton: @Composable RowScope.() -> Unit = {
    Text("Delete", color = MaterialTheme.colorScheme.error)
}
