package app.ai.ui

import androidx.compose.ui.graphics.Color

/**
 * The colour palettes the theme can take, stored by name in the settings. [light] and [dark] hold
 * the primary, secondary and tertiary colours; ONE_CAREER keeps the theme's own scheme.
 */
enum class SchemeOption(val light: List<Color>, val dark: List<Color>) {
    ONE_CAREER(emptyList(), emptyList()),
}
