/*
 * Draws the body of a date picker dialog as a Material 3 DatePicker bound to the given state, so
 * the caller reads the user's selection back from that same state object.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Body of a date picker dialog. Every kind shows the same picker for [state],
 * with the input mode toggle hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class DialogContentLambda(
    private val state: DatePickerState,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Every branch, including else, makes the identical call, so any kind value, negative or
        // out of range included, gives the same picker.
        when (kind) {
            // With showModeToggle false, the user cannot switch between the calendar and
            // text-input modes.
            0 -> DatePicker(state = state, showModeToggle = false)
            1 -> DatePicker(state = state, showModeToggle = false)
            2 -> DatePicker(state = state, showModeToggle = false)
            3 -> DatePicker(state = state, showModeToggle = false)
            4 -> DatePicker(state = state, showModeToggle = false)
            5 -> DatePicker(state = state, showModeToggle = false)
            else -> DatePicker(state = state, showModeToggle = false)
        }
    }
}
