package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.theme.Accent

/**
 * A tappable [SectionHeader] row showing [value] beneath the title and a [status] chip at its end,
 * read out as [description] (the profile's contact panel, app/profile2/ContactDetailsPanel.kt).
 */
@Composable
fun SectionHeader(
    title: String,
    value: String,
    icon: ImageVector,
    accent: Accent,
    status: (@Composable () -> Unit)? = null,
    description: String? = null,
    onClick: () -> Unit,
) = SectionHeader(
    title,
    modifier = if (description != null) Modifier.semantics { contentDescription = description } else Modifier,
    subtitle = value, icon = icon, accent = accent, trailing = status, onClick = onClick,
)
