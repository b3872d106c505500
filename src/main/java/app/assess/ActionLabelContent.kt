/*
 * Renders a message row with one text button at its end, and picks one of two layouts from an
 * integer flag. The instance is built with the message, the click handler and the flag, and is
 * then called as a composable function. The click handler goes straight to the button, so only the
 * button responds to taps and the message text does not.
 */
package app.assess

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.common.CommonComposables

/**
 * The icon value is only compared with 0 here and is not used to look up any drawable.
 */
class ActionLabelContent(
    private val text: String,
    private val onClick: () -> Unit,
    private val icon: Int,
) {
    @Composable
    operator fun invoke() {
        // 0 shows the message in the inverse surface style, any other value in the error style.
        when (icon) {
            0 -> {
                Row(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the message the width left over after the button is
                    // measured, so long text wraps instead of pushing the button off the row. The
                    // 10dp vertical padding exists only in this branch.
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f)
                            .padding(vertical = 10.dp),
                        color = MaterialTheme.colorScheme.inverseOnSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    TextButton(
                        onClick = onClick,
                        content = AssessComposables.infoAction
                    )
                }
            }

            else -> {
                Row(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A hard-coded color replaces a theme color here, so this text does not follow
                    // the light or dark scheme. With no vertical padding, the button sets the
                    // row's height.
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f),
                        color = Color(0xFFFCA5A5),
                        style = MaterialTheme.typography.bodySmall
                    )

                    TextButton(
                        onClick = onClick,
                        content = CommonComposables.errorAction
                    )
                }
            }
        }
    }
}
