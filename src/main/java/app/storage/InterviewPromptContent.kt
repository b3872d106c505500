/*
 * Renders one of two unrelated Compose screens from a single class, and the secondary constructor
 * used fixes the integer mode that invoke checks. Each constructor packs its arguments into
 * subject, extra, two flags and an optional callback, and invoke casts them back to their real
 * types by mode. Mode 0 summarises the current file selection into a label and a trash button.
 * Mode 1 lays out a centred permission explanation with either a settings link or an in-place
 * request, plus an optional secondary button.
 */
package app.storage

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.ActivityLauncher
import app.icons.cameraIcon
import app.icons.microphoneIcon
import app.meet.ConfirmLauncher
import app.prompt.PromptButtonContent
import app.rating.FormatUtils
import app.settings.SettingsIntents
import app.ui.theme.Accent
import app.ui3.FileActionButton
import app.ui3.HeroIcon

// Mode 0: the "move to Trash" button under the file list.
// Mode 1: the camera / microphone permission prompt.
class InterviewPromptContent private constructor(
    private val mode: Int,
    private val subject: Any,
    private val extra: Any,
    private val primaryFlag: Boolean,
    private val secondaryFlag: Boolean,
    private val action: (() -> Unit)?,
) {

    /**
     * Maps state to subject, selected to extra, loaded and canDelete to the two flags, and
     * onMoveToTrash to action.
     */
    constructor(
        state: StorageUsage,
        selected: Set<*>,
        loaded: Boolean,
        canDelete: Boolean,
        onMoveToTrash: () -> Unit,
    ) : this(0, state, selected, loaded, canDelete, onMoveToTrash)

    /**
     * Maps context to subject, clock to extra, videoCall and canRecord to the two flags, and
     * onReady to action. The argument order differs from mode 0, so invoke must read each field
     * according to mode.
     */
    constructor(
        videoCall: Boolean,
        canRecord: Boolean,
        context: Context,
        clock: ActivityLauncher,
        onReady: (() -> Unit)?,
    ) : this(1, context, clock, videoCall, canRecord, onReady)

    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                val state = subject as StorageUsage
                val loaded = primaryFlag
                val canDelete = secondaryFlag
                val summary = Selection.summarize(state.files, extra as Set<*>)
                Spacer(Modifier.height(8.dp))
                val count = summary.count
                // An empty selection shows a prompt instead of a count. Otherwise count and
                // summary.bytes are formatted into the label, so three selected files give a Move
                // ... to Trash line with their total size.
                val label = if (count == 0) {
                    "Choose files to remove"
                } else {
                    "Move ${FormatUtils.plural(count, "file")} to Trash \u00b7 ${FormatUtils.formatBytes(summary.bytes)}"
                }
                // While data is not loaded the button shows loading and stays disabled. Once
                // loaded, it is enabled only if at least one file is selected and canDelete is
                // true.
                FileActionButton(
                    text = label,
                    onClick = action!!,
                    modifier = Modifier.fillMaxWidth(),
                    loading = !loaded,
                    enabled = count > 0 && canDelete && loaded,
                )
            }
            else -> {
                val padding = scope as PaddingValues
                val videoCall = primaryFlag
                val canRecord = secondaryFlag
                val ctx = subject as Context
                val clock = extra as ActivityLauncher
                // The caller's padding is applied first, then the inner 24 dp. spacedBy with
                // CenterVertically keeps 16 dp gaps and centres the whole group.
                Column(
                    modifier = Modifier.padding(padding).fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    HeroIcon(if (videoCall) cameraIcon else microphoneIcon, Accent, 88)
                    Text(
                        text = if (videoCall) "Let them see and hear you" else "Let them hear you",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = if (videoCall)
                            "Video and audio go straight between the people in the room, encrypted. " +
                                "Nothing is recorded unless everyone agrees."
                        else
                            "Audio goes straight to the other person, encrypted. " +
                                "Nothing is recorded unless everyone agrees.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Runtime notification permission exists only from Android 13 (API 33), so
                    // this hint is hidden on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Text(
                            text = "Allow notifications too, so you can see the call while using other apps.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // Either send the user to the app's settings or ask in place.
                    if (canRecord) {
                        // When canRecord is true, the screen points to system settings instead of
                        // asking directly.
                        Text(
                            text = "Turn on ${if (videoCall) "Camera and Microphone" else "Microphone"}" +
                                " under Permissions, then come back.",
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // remember keyed on ctx keeps the same click handler across recompositions
                        // and builds a new one only when the context changes.
                        val openSettings: () -> Unit = remember(ctx) { SettingsIntents(ctx, 6) }
                        FileActionButton(text = "Open settings", onClick = openSettings)
                    } else {
                        // The handler is rebuilt only when clock or videoCall changes; otherwise
                        // the same one is reused.
                        val allow: () -> Unit = remember(clock, videoCall) { ConfirmLauncher(clock, videoCall, 4) }
                        FileActionButton(text = "Allow", onClick = allow)
                    }
                    val onReady = action
                    // A null callback leaves out the secondary button entirely.
                    if (onReady != null) {
                        TextButton(
                            onClick = onReady,
                            modifier = Modifier.fillMaxWidth(),
                            content = PromptButtonContent.secondary,
                        )
                    }
                }
            }
        }
    }
}
