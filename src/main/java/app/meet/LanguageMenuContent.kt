/*
 * Shows one dropdown item per entry in LocaleUtils.languages, labelled with its name, whose click
 * applies that code through a LanguageSelection for the given mode.
 */
package app.meet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.LanguageMenuContent(
    model: MeetViewModel,
    loading: MutableState<Boolean>,
    mode: Int,
) {
    for ((code, label) in LocaleUtils.languages) {
        // Keyed on model and code, so recompositions reuse the same handler.
        val selection = remember(model, code) { LanguageSelection(model, code, loading, mode) }
        DropdownMenuItem(
            text = { Text(label) },
            onClick = selection,
        )
    }
}
