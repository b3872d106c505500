package app.ui.lists

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/** The colours screens read by role, beside Material's scheme. */
data class AppColors(
    val primary: Color = ThemeColors.primary,
    val secondary: Color = ThemeColors.secondary,
    val accent: Color = ThemeColors.tertiary,
    val error: Color = ThemeColors.Danger,
    val warn: Color = ThemeColors.Warning,
    val text: Color = ThemeColors.lightOnSurface,
    val secondaryText: Color = ThemeColors.hint,
    val muted: Color = ThemeColors.hint,
    val onSurfaceVariant: Color = ThemeColors.hint,
    val inactiveDot: Color = ThemeColors.lightOutlineVariant,
    val actionText: Color = ThemeColors.primary,
) {
    val textColor: Color get() = text
    val mutedText: Color get() = muted
}

val LocalAppColors = staticCompositionLocalOf { AppColors() }
