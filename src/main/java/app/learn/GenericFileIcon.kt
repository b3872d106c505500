package app.learn

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.InsertDriveFile
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a file that is neither a PDF nor an image. */
object GenericFileIcon {
    fun create(): ImageVector = Icons.AutoMirrored.Outlined.InsertDriveFile
}
