package app.calls

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A small text button labelled "Not now". */
@Composable
fun NotNowButton(onClick: () -> Unit) {
    // White label at 72% alpha, dimmer than full white.
    TextButton(onClick = onClick) { Text("Not now", color = Color.White.copy(alpha = 0.72f)) }
}
