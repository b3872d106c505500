package app.jobs.ui

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.util.coroutine.AppPalette
import app.util.coroutine.IconRef
import androidx.compose.ui.graphics.vector.ImageVector

/** The actions the referral screens (ReferralScreens.kt) hand to their action handler. */
enum class ActionId { SHARE_REFERRAL_CODE }

/** One action with its parameters. */
data class AppAction(val id: ActionId, val params: Map<String, String> = emptyMap())

/** The screen's action handler: sharing a referral hands its "payload" to the system share sheet. */
@Composable
fun currentActionHandler(): (AppAction) -> Unit {
    val context = LocalContext.current
    return { action ->
        when (action.id) {
            ActionId.SHARE_REFERRAL_CODE -> context.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, action.params["payload"].orEmpty()), null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}

/** A sheet's surface: its content in a padded column. */
@Composable
fun SheetSurface(content: @Composable ColumnScope.() -> Unit) {
    Surface(Modifier.fillMaxWidth(), tonalElevation = 3.dp, shape = MaterialTheme.shapes.large) {
        Column(Modifier.padding(16.dp), content = content)
    }
}

/** An error line with a dismiss button. */
@Composable
fun ErrorPanel(message: String, onDismiss: () -> Unit) {
    Column {
        Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onDismiss) { Text("Dismiss") }
    }
}

/** The filled button (app.ui.lists.AppButton) with its own content. */
@Composable
fun AppButton(onClick: () -> Unit, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    app.ui.lists.AppButton(onClick = onClick, enabled = enabled, content = content)

/** An outlined button, the quieter choice beside [AppButton]. */
@Composable
fun FadedButton(enabled: Boolean = true, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) =
    OutlinedButton(onClick = onClick, enabled = enabled, content = content)

/** A section's title. */
@Composable
fun sectionTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium)

/** A small label in its tone. */
@Composable
fun Badge(label: String, tone: AppPalette) = AppFloatingAction(label, tone.color)

/** [IconRef]'s icon. */
@Composable
fun AppIcon(name: IconRef, contentDescription: String?) = Icon(name.icon, contentDescription)

/** A button that starts the screen's main action. */
@Composable
fun AppFloatingAction(label: String, onClick: () -> Unit) =
    ExtendedFloatingActionButton(onClick = onClick) { Text(label) }

/** [EditableSection] in the named form the referral list uses; screen readers hear [contentDescription]. */
@Composable
fun EditableSection(name: String, caption: String, icon: ImageVector, tone: AppPalette, trailingContent: @Composable () -> Unit,
    selected: Boolean, contentDescription: String) {
    Column(Modifier.clearAndSetSemantics { this.contentDescription = contentDescription }) {
        EditableSection(name, subtitle = caption.ifEmpty { null }, icon = icon, tone = tone.accent, trailing = trailingContent)
    }
}
