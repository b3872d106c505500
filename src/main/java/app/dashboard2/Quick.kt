package app.dashboard2

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Accent

/** Gyors művelet: címke, ikon, árnyalat és a futtatandó művelet. */
data class Quick(
    val label: String,
    val icon: ImageVector,
    val tone: Accent,
    val run: () -> Unit,
) {
    /** The action under the name the Today screen calls. */
    val onClick: () -> Unit get() = run
}
