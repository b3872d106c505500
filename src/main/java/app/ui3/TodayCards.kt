package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.actions2.SwipeAction
import app.ai.ui.HapticHelper
import app.attachments.ScanResult
import app.capture.rememberCaptureLauncher
import app.data.remote.AppContainer
import app.ui.theme.Accent

/** A feature's card on the Today screen: an eyebrow line, the title, an optional body and the card's own controls. */
@Composable
fun FeatureCard(
    title: String,
    modifier: Modifier = Modifier,
    eyebrow: String? = null,
    body: String? = null,
    icon: ImageVector? = null,
    accent: Accent = Accent.Primary,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    AppCard(modifier, onClick) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (icon != null) Icon(icon, contentDescription = null, tint = accent.color, modifier = Modifier.size(20.dp))
            if (eyebrow != null) Text(eyebrow, style = MaterialTheme.typography.labelMedium, color = accent.color)
        }
        Text(title, style = MaterialTheme.typography.titleMedium)
        if (body != null) Text(body, style = MaterialTheme.typography.bodyMedium)
        content()
    }
}

/** A hub's tile on the Today screen: icon, label, description and what is due, highlighted when something is. */
@Composable
fun HubTile(
    label: String,
    icon: ImageVector,
    accent: Accent,
    modifier: Modifier,
    description: String,
    badge: String?,
    highlight: Boolean,
    accessibility: String,
    onClick: () -> Unit,
) {
    // The accessibility text is the tap's label, so the tile doesn't read as the bottom bar's tab of the same name.
    AppCard(modifier.clickable(onClickLabel = accessibility, onClick = onClick), null,
        if (highlight) MaterialTheme.colorScheme.secondaryContainer else androidx.compose.ui.graphics.Color.Unspecified) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(icon, contentDescription = null, tint = accent.color)
            Text(label, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            if (highlight) Badge()
        }
        Text(description, style = MaterialTheme.typography.bodySmall)
        if (badge != null) Text(badge, style = MaterialTheme.typography.labelMedium)
    }
}

/** A row that swipes from the end to run [action], showing its label and icon behind the row. */
@Composable
fun SwipeActionBox(action: SwipeAction, content: @Composable () -> Unit) {
    val state = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
        if (value == SwipeToDismissBoxValue.EndToStart) action.onSwipe()
        false
    })
    SwipeToDismissBox(
        state = state,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Row(Modifier.fillMaxSize().background(action.color).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                Icon(action.icon, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
                Text(action.label, color = MaterialTheme.colorScheme.onPrimary)
            }
        },
    ) { AppCard { content() } }
}

/** The voice note's save dialog ([SaveVoiceNoteDialog]) under the name the Today screen opens it by. */
@Composable
fun VoiceNoteDialog(container: AppContainer, text: String, fromVoice: Boolean, onSaved: (String) -> Unit, onDismiss: () -> Unit) =
    SaveVoiceNoteDialog(container, text, fromVoice, onSaved, onDismiss)

/** The document scanner ([rememberCaptureLauncher]); a finished scan goes to [onResult], a cancelled one nowhere. */
@Composable
fun rememberDocumentScanner(onResult: (ScanResult) -> Unit): () -> Unit = rememberCaptureLauncher { it?.let(onResult) }

/** The haptics helper ([rememberHapticHelper]) under the name the Today screen uses. */
@Composable
fun rememberHaptics(): HapticHelper = rememberHapticHelper()

/** Speech input ([app.voice.rememberVoiceInput]) under the package the Today screen imports it from. */
@Composable
fun rememberVoiceInput(prompt: String, onResult: (String) -> Unit): () -> Unit = app.voice.rememberVoiceInput(prompt, onResult)
