package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's status tones: a [base] colour, a light container to fill with and the content colour on it. */
object AppColors {
    class Tone(val base: Color, private val containerColor: Color, private val contentColor: Color) {
        fun container(): Color = containerColor
        fun content(): Color = contentColor
    }

    val Success = Tone(ThemeColors.Success, Color(0xFFD8F3EC), Color(0xFF0B5D4D))
    val Info = Tone(ThemeColors.tertiary, Color(0xFFDCEBFE), Color(0xFF123F73))
    /** The accent the Jobs overview's menu entry is drawn in. */
    val Accent = app.ui.theme.Accent.Brand
    val Neutral = Tone(ThemeColors.hint, ThemeColors.lightOutlineVariant, ThemeColors.lightOnSurface)
}
