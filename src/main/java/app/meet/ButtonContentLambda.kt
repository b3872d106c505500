/*
 * Builds the contents of button rows that show the chosen spoken language and caption language by
 * their display label.
 */
package app.meet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

fun spokenLanguageContent(ui: MeetUi): @Composable RowScope.() -> Unit = {
    val label = languageOptions.firstOrNull { it.first == ui.spokenLanguage }?.second ?: ui.spokenLanguage
    Text("I speak: $label")
}

fun captionLanguageContent(ui: MeetUi): @Composable RowScope.() -> Unit = {
    val label = languageOptions.firstOrNull { it.first == ui.captionLanguage }?.second ?: ui.captionLanguage
    Text("Show in: $label")
}
