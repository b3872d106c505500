package app.jobs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A button's label: [text], or a small spinner with [activeText] while [active]. */
@Composable
fun LoadingButton(text: String, activeText: String = text, active: Boolean = false) {
    if (active) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp, color = LocalContentColor.current)
            Text(activeText)
        }
    } else {
        Text(text)
    }
}

@Composable
fun LoadingButton(text: String, active: Boolean, activeText: String) = LoadingButton(text, activeText, active)

/** A full-width button that shows [workingLabel] with a spinner and takes no taps while [loading]. */
@Composable
fun LoadingButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    workingLabel: String = label,
    enabled: Boolean = true,
) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled && !loading) {
        LoadingButton(label, workingLabel, loading)
    }
}
