/*
 * Builds the app's Material 3 theme from the user's settings. AppTheme resolves dark mode from the
 * ThemeMode setting, then picks wallpaper-based dynamic colours on Android 12 and later when
 * enabled, otherwise applies the saved palette to one of the two fallback schemes declared here.
 * An AMOLED override can then blacken the surfaces. The resulting flags are published through
 * rippleProvider and the scheme and shapes go to MaterialTheme, so reading rippleProvider outside
 * an AppTheme throws from its default factory.
 */
package app.ai.ui

import android.os.Build
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ai.chat.ThemeMode
import app.ai.chat.LocalSettings
import app.ui.theme.ThemeColors
import app.ui3.withColorScheme

/** Theme flags of the enclosing [AppTheme]. */
val rippleProvider = staticCompositionLocalOf<PageEntry> { error("No PageEntry provided") }

// Fallback light palette, used when dynamic colour is off
val lightColorScheme = lightColorScheme(
    primary = ThemeColors.primary,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFC8F1E6),
    onPrimaryContainer = Color(0xFF00382D),
    inversePrimary = Color(0xFF6FD9C1),
    secondary = ThemeColors.secondary,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFE5DEFF),
    onSecondaryContainer = Color(0xFF21105C),
    tertiary = ThemeColors.tertiary,
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFD6E7FF),
    onTertiaryContainer = Color(0xFF062E5F),
    background = Color(0xFFF7F8FC),
    onBackground = ThemeColors.lightOnSurface,
    surface = Color(0xFFF7F8FC),
    onSurface = ThemeColors.lightOnSurface,
    surfaceVariant = Color(0xFFE6EAF2),
    onSurfaceVariant = ThemeColors.hint,
    inverseSurface = ThemeColors.lightOnSurface,
    inverseOnSurface = ThemeColors.lightInverseOnSurface,
    error = Color(0xFFBA2B1E),
    onError = Color.White,
    errorContainer = Color(0xFFFFDAD4),
    onErrorContainer = Color(0xFF410001),
    outline = Color(0xFFB9C0CF),
    outlineVariant = ThemeColors.lightOutlineVariant,
    scrim = Color(0x99000000),
    surfaceContainer = Color(0xFFECEFF6),
    surfaceContainerHigh = Color(0xFFE6EAF2),
    surfaceContainerHighest = Color(0xFFE0E4EE),
    surfaceContainerLow = Color(0xFFF2F4F9),
    surfaceContainerLowest = Color.White,
)

// Fallback dark palette, used when dynamic colour is off
val darkColorScheme = darkColorScheme(
    primary = Color(0xFF4FD8B7), onPrimary = Color(0xFF00382D),
    primaryContainer = Color(0xFF0B4D41), onPrimaryContainer = Color(0xFFBFF3E6),
    inversePrimary = ThemeColors.primary,
    secondary = Color(0xFFB3A2FF), onSecondary = Color(0xFF22106B), secondaryContainer = Color(0xFF3A2A8A), onSecondaryContainer = Color(0xFFE6E0FF),
    tertiary = Color(0xFF8BBEFF), onTertiary = Color(0xFF00305F), tertiaryContainer = Color(0xFF12407A), onTertiaryContainer = Color(0xFFDCEBFF),
    background = ThemeColors.darkSurface, onBackground = ThemeColors.darkOnSurface,
    surface = ThemeColors.darkSurface, onSurface = ThemeColors.darkOnSurface,
    surfaceVariant = ThemeColors.colorControl, onSurfaceVariant = ThemeColors.darkOnSurfaceVariant,
    inverseSurface = ThemeColors.darkOnSurface, inverseOnSurface = ThemeColors.darkSurface,
    error = Color(0xFFFFB4A9), onError = Color(0xFF680003), errorContainer = Color(0xFF930006), onErrorContainer = Color(0xFFFFDAD4),
    outline = Color(0xFF4A5672), outlineVariant = ThemeColors.darkOutlineVariant, scrim = Color(0xCC000000),
    surfaceContainer = ThemeColors.success, surfaceContainerHigh = ThemeColors.colorControl, surfaceContainerHighest = Color(0xFF222D44),
    surfaceContainerLow = Color(0xFF0F1727), surfaceContainerLowest = Color(0xFF070C17),
)

/**
 * The Int overload of RoundedCornerShape takes a percentage of the shape's smaller side, so
 * corners grow with the component; a 50dp-tall component gets 10dp corners from medium.
 */
val shapes = Shapes(
    extraSmall = RoundedCornerShape(10),
    small      = RoundedCornerShape(14),
    medium     = RoundedCornerShape(20),
    large      = RoundedCornerShape(26),
    extraLarge = RoundedCornerShape(32)
)

@Composable
fun AppTheme(
    settings: LocalSettings,
    content: @Composable () -> Unit,
) {
    // The system value is read before the branch so the SYSTEM case can use it, and a change in
    // the device's dark mode setting recomposes this theme.
    val systemDark = isSystemInDarkTheme()
    // There is no else branch, so every ThemeMode value must be listed here or this stops
    // compiling.
    val dark = when (settings.theme) {
        // Only this mode tracks the device; LIGHT and DARK ignore systemDark entirely.
        ThemeMode.SYSTEM -> systemDark
        ThemeMode.LIGHT  -> false
        ThemeMode.DARK   -> true
    }
    // Both the setting and API 31 are required, so dynamicColor = true on an older device gives
    // dynamic = false and the saved palette is used instead.
    val dynamic = settings.dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    // The dynamic scheme builders need a Context to read the system colours.
    val context = LocalContext.current
    // Branch order matters: dynamic is tested first, so the saved palette is ignored whenever
    // dynamic colour is active. colors is a var because the AMOLED step may replace it.
    var colors = when {
        dynamic && dark -> dynamicDarkColorScheme(context)
        dynamic -> dynamicLightColorScheme(context)
        // findByName returns SchemeOption.ONE_CAREER for any stored name that matches no entry, so
        // an unknown or renamed palette still yields a scheme. The second argument is true here
        // and false on the light branch, matching dark.
        dark -> darkColorScheme.withColorScheme(CareerTypeLookup.findByName(settings.palette), true)
        else -> lightColorScheme.withColorScheme(CareerTypeLookup.findByName(settings.palette), false)
    }
    // Black background and near-black surfaces in dark mode.
    if (dark && settings.amoled) {
        // This runs after dynamic schemes too, so it also replaces wallpaper-derived surfaces.
        // When dark is false, amoled leaves colors unchanged.
        colors = colors.copy(
            background = Color.Black,
            surface = Color.Black,
            surfaceContainer = Color(0xFF111111),
            surfaceContainerHigh = Color(0xFF181818),
            surfaceContainerHighest = Color(0xFF202020),
            surfaceContainerLow = Color(0xFF0A0A0A),
            surfaceContainerLowest = Color.Black,
        )
    }

    // The third flag is dark && amoled, so it reports whether the override above ran rather
    // than the raw setting.
    val settingsCtx = PageEntry(dark, dynamic, dark && settings.amoled, settings.palette)
    // rippleProvider is a static composition local, so a changed value recomposes all of content
    // rather than only the places that read it.
    CompositionLocalProvider(rippleProvider provides settingsCtx) {
        // Only colours and shapes are set; typography stays at the MaterialTheme default.
        MaterialTheme(
            colorScheme = colors,
            shapes = shapes,
            content = content,
        )
    }
}
