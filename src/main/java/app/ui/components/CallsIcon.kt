package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Call
import androidx.compose.ui.graphics.vector.ImageVector

/** The calls entry's icon. */
val CallsIcon: ImageVector get() = Icons.Outlined.Call
