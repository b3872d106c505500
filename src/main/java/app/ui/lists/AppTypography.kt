package app.ui.lists

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** The text styles screens read by role, drawn from Material's type scale. */
data class AppTypography(private val type: Typography = Typography()) {
    val headline: TextStyle get() = type.headlineSmall
    val titleStyle: TextStyle get() = type.titleMedium
    val titleMedium: TextStyle get() = type.titleMedium
    val body: TextStyle get() = type.bodyMedium
    val bodyText: TextStyle get() = type.bodyMedium
    val bodyStyle: TextStyle get() = type.bodyMedium
    val bodyMedium: TextStyle get() = type.bodyMedium
    val bodySmall: TextStyle get() = type.bodySmall
    val caption: TextStyle get() = type.bodySmall
    val footnote: TextStyle get() = type.labelSmall
    val labelSmall: TextStyle get() = type.labelSmall
    val badgeStyle: TextStyle get() = type.labelSmall
}

val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
