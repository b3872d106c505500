package app.util.coroutine

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Star
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.Accent
import app.ui.theme.ThemeColors

/** The app's icons under the package the referral screens import. */
typealias AppIcons = app.ui.icons.AppIcons

/** The tones of an invited person's status (app/jobs/ui/ReferralScreens.kt). */
enum class AppPalette(val color: Color, val accent: Accent) {
    ACTIVE(ThemeColors.tertiary, Accent.Info),
    NEUTRAL(ThemeColors.hint, Accent.NEUTRAL),
    SUCCESS(ThemeColors.Success, Accent.SUCCESS),
    MUTED(ThemeColors.lightOutlineVariant, Accent.Muted),
}

/** An icon named by key ("referral.copy"). */
data class IconRef(val key: String) {
    val icon: ImageVector get() = if (key == "referral.copy") Icons.Outlined.ContentCopy else Icons.Outlined.Star
}
