package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's fixed colours, shared by the colour schemes and by screens that need a status tint. */
object ThemeColors {
    val primary = Color(0xFF0E9A80)
    val secondary = Color(0xFF6D4CFF)
    val tertiary = Color(0xFF2C86F5)
    val lightOnSurface = Color(0xFF14213D)
    val lightInverseOnSurface = Color(0xFFF4F6FB)
    val hint = Color(0xFF5B6478)
    val lightOutlineVariant = Color(0xFFE3E7F0)
    val darkSurface = Color(0xFF0B1220)
    val success = Color(0xFF131C2E)
    val colorControl = Color(0xFF1A2438)
    val darkOutlineVariant = Color(0xFF263149)
    val darkOnSurface = Color(0xFFE8ECF5)
    val darkOnSurfaceVariant = Color(0xFFA3ADC2)

    // Status tints
    @get:JvmName("getSuccessTint")
    val Success = Color(0xFF0E9A80)
    val Warning = Color(0xFFF5B331)
    val Danger = Color(0xFFEF6351)
}
