/*
 * Supplies the label inside a button, chosen by kind, with busy picking between two texts. Only
 * kind 0 uses the theme's error color, and only kind 3 adds an icon before its text. busy does not
 * always mean work in progress. For several kinds it reads as a toggled or available state. For
 * example, kind 1 shows "Clear" when busy and "Select all" otherwise.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.learn.JourneyViewModel

/**
 * Any kind outside 0 to 7 falls through to the signature-save label.
 */
class DialogButtonContent(val kind: Int, val busy: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            // ConfirmDialogContent uses kind 0 for its delete button, so busy here shows the
            // progress text.
            0 -> Text(
                text = when {
                    busy -> "Scheduling…"
                    else -> "Delete account"
                },
                color = MaterialTheme.colorScheme.error
            )
            1 -> Text(
                text = when {
                    busy -> "Clear"
                    else -> "Select all"
                }
            )
            2 -> Text(
                text = if (busy) "Saving…" else "Save round"
            )
            3 -> {
                // The icon, the 4 dp gap and the text sit side by side in the caller's row. The
                // icon has no content description because the text beside it already names the
                // action.
                Icon(
                    imageVector = JourneyViewModel.flagIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = when {
                        busy -> "Flagged"
                        else -> "Flag"
                    }
                )
            }
            4 -> Text(
                text = when {
                    busy -> "Edit this week"
                    else -> "Log hours"
                }
            )
            5 -> Text(
                text = if (busy) "Plan my day with AI" else "Plan with AI — needs internet"
            )
            6 -> Text(
                text = when {
                    busy -> "Adding…"
                    else -> "Accept"
                }
            )
            // When busy is true the room can be joined; when false the label says when it opens.
            7 -> Text(
                text = when {
                    busy -> "Join meeting room"
                    else -> "Room opens 15 min before"
                }
            )
            else -> Text(
                text = when {
                    busy -> "Saving…"
                    else -> "Save signature"
                }
            )
        }
    }
}
