package app.action

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The action colours a screen hands to its cards, as alumni/ui2/AlumniScreen reads them
 * (`ActionStyles.current.styles()`): the theme's colour scheme. ActionStyles.java (left out)
 * names the same class; joining it merges the two.
 */
object ActionStyles {
    val current: ActionStyles get() = this

    @Composable
    fun styles(): ColorScheme = MaterialTheme.colorScheme
}
