/*
 * Provides a checkbox row and the exam start screen. PermissionScreen keeps its own state for the
 * rationale gate, the settings checkbox, help visibility and the camera and microphone grants. It
 * wires rememberPermissionRequest so that each request's answer overwrites the matching grant
 * flag, derives canModeStart from that state and passes all of it to ExamStartPanel.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ai.ui.ScreenScaffold
import app.attachments.PendingAction
import app.contacts.ExamMode
import app.contacts.ExamStartPanel

@Composable
fun SwitchRow(textLabel: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
    // The whole row is the toggle target, at least 48 dp high, so a tap anywhere on it flips the
    // value.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp).toggleable(checked, role = Role.Checkbox, onValueChange = onChecked),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange leaves the checkbox display-only, so clicks and accessibility
        // actions go to the row's toggleable rather than to two separate targets.
        Checkbox(checked, null)
        Text(textLabel, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun PermissionScreen(
    title: String,
    message: String?,
    mode: ExamMode?,
    levelId: Int,
    conclusionDone: Boolean,
    elapsedSeconds: Int?,
    elapsedText: String?,
    conclusionInFlight: Boolean,
    conclusionError: String?,
    onBack: () -> Unit,
    onStart: (Boolean) -> Unit,
) {
    val ctx = LocalContext.current
    var rationaleShown by remember { mutableStateOf(false) }
    var settingsChecked by remember { mutableStateOf(false) }
    var helpShown by remember { mutableStateOf(false) }
    // Grant flags are read once on first composition. After that they change only through the
    // launcher results or the setters handed to the panel.
    var cameraGranted by remember { mutableStateOf(PickerUtils.hasPermission(ctx, "android.permission.CAMERA")) }
    var micGranted by remember { mutableStateOf(PickerUtils.hasPermission(ctx, "android.permission.RECORD_AUDIO")) }

    val cameraLauncher = rememberPermissionRequest(PendingAction.CAMERA) { cameraGranted = it }
    val micLauncher = rememberPermissionRequest(PendingAction.MICROPHONE) { micGranted = it }
    // The device state is probed once and kept for as long as this composition lives.
    val facts = remember { DeviceStateProbe.getDeviceState(ctx) }
    val isStrictMode = mode == ExamMode.STRICT
    // rationaleShown must be true, OFF skips the settings check, and only STRICT needs both
    // grants. For example, STRICT with settings checked, camera granted and microphone denied
    // gives false, while a null mode needs settingsChecked but no grants.
    val canModeStart = rationaleShown && (mode == ExamMode.OFF || settingsChecked) && (!isStrictMode || (cameraGranted && micGranted))

    ScreenScaffold(
        title = title,
        onBack = onBack,
        subtitle = message,
        scrollable = false,
    ) {
        ExamStartPanel(
            mode = mode,
            isStrictMode = isStrictMode,
            rationaleShown = rationaleShown,
            onDismissRationale = { rationaleShown = true },
            levelId = levelId,
            conclusionDone = conclusionDone,
            elapsedSeconds = elapsedSeconds,
            elapsedText = elapsedText,
            settingsChecked = settingsChecked,
            onSettingsCheckedChange = { settingsChecked = it },
            helpShown = helpShown,
            onHelpShownChange = { helpShown = it },
            cameraGranted = cameraGranted,
            micGranted = micGranted,
            conclusionInFlight = conclusionInFlight,
            conclusionError = conclusionError,
            canModeStart = canModeStart,
            onConclude = onStart,
            requestCameraPermission = cameraLauncher,
            requestMicPermission = micLauncher,
            cameraGrantedSetter = { cameraGranted = it },
            micGrantedSetter = { micGranted = it },
            ctx = ctx,
            facts = facts,
        )
    }
}
