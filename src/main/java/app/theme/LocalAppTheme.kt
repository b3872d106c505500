package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app theme's values as screens read them: [colors] is the colour scheme AppTheme sets. */
class AppThemeValues(val colors: ColorScheme)

object LocalAppTheme {
    val current: AppThemeValues
        @Composable get() = AppThemeValues(MaterialTheme.colorScheme)
}
