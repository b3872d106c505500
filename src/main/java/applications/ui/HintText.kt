/*
 * Holds two fixed text pieces, one for each companion instance, told apart by the number passed at
 * construction. Content draws the one that matches. The private constructor keeps these two as the
 * only instances.
 */
package applications.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class HintText private constructor(
    private val switchId: Int
) {
    companion object {
        val SwipeHint = HintText(0)
        val AddLinkButtonLabel = HintText(1)
    }

    @Composable
    fun Content() {
        when (switchId) {
            0 -> {
                // Case 0 draws the swipe hint as small text, with padding and the muted
                // onSurfaceVariant color.
                Text(
                    "Swipe right to move a job forward, left if you weren't selected. Long-press to edit.",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            else -> {
                // Any number other than 0, which here is AddLinkButtonLabel's 1, shows this plain
                // label in the default style.
                Text("Add link, description and resume instead")
            }
        }
    }
}
