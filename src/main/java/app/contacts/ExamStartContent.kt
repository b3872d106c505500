package app.contacts

import android.content.Context
import android.hardware.camera2.CameraManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.PickerUtils
import app.ui3.SwitchRow

/**
 * The exam's pre-check panel that SettingsComposables.PermissionScreen lays out (the decompiled
 * ExamStartPanel class draws the same cards): the rules, ticked before anything else; the
 * monitoring consent and the device checks unless the mode is OFF, camera and microphone access
 * required in STRICT; the start error; and Start, which says what is missing until it can start.
 * [levelId] is the exam's minutes, [conclusionDone] whether snapshots are taken, [elapsedSeconds]
 * the days the events are kept and [elapsedText] the data-protection notice, as the invite's
 * pre-check passes them; [onConclude] gets the monitoring consent.
 */
@Composable
fun ExamStartPanel(
    mode: ExamMode?,
    isStrictMode: Boolean,
    rationaleShown: Boolean,
    onDismissRationale: () -> Unit,
    levelId: Int,
    conclusionDone: Boolean,
    elapsedSeconds: Int?,
    elapsedText: String?,
    settingsChecked: Boolean,
    onSettingsCheckedChange: (Boolean) -> Unit,
    helpShown: Boolean,
    onHelpShownChange: (Boolean) -> Unit,
    cameraGranted: Boolean,
    micGranted: Boolean,
    conclusionInFlight: Boolean,
    conclusionError: String?,
    canModeStart: Boolean,
    onConclude: (Boolean) -> Unit,
    requestCameraPermission: () -> Unit,
    requestMicPermission: () -> Unit,
    cameraGrantedSetter: (Boolean) -> Unit,
    micGrantedSetter: (Boolean) -> Unit,
    ctx: Context,
    facts: DeviceFacts,
) {
    // A scrolling column, as the decompiled panel lays it out.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Rules", style = MaterialTheme.typography.titleMedium)
        Text("You have $levelId minutes. Answer on your own, without other apps, people or notes. The timer keeps running if you leave.")
        TextButton(onClick = { onHelpShownChange(!helpShown) }) { Text(if (helpShown) "Hide details" else "What is checked?") }
        if (helpShown) {
            Text("Leaving the exam screen, other windows over it and extra displays are noted with how long they lasted. The organisation sees them with your answers.")
        }
        // Ticking the rules can't be undone here, as the decompiled panel's rule card.
        SwitchRow("I've read the rules", rationaleShown) { if (it) onDismissRationale() }
        if (mode != null && mode != ExamMode.OFF) {
            Text("Monitoring", style = MaterialTheme.typography.titleMedium)
            Text(buildString {
                append(if (isStrictMode) "Strict monitoring: the camera and microphone stay on during the test." else "Standard monitoring: leaving the exam screen is noted.")
                if (conclusionDone) append(" A camera snapshot is taken now and then.")
                elapsedSeconds?.let { append(" Events are kept for $it days.") }
            })
            elapsedText?.takeUnless { it.isBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            SwitchRow("I agree to be monitored during this test", settingsChecked, onSettingsCheckedChange)
            Text("Device check", style = MaterialTheme.typography.titleMedium)
            if (isStrictMode) {
                val cameras = runCatching { ctx.getSystemService(CameraManager::class.java)?.cameraIdList?.size ?: 0 }.getOrDefault(0)
                DeviceRow(when { !cameraGranted -> "Camera: not allowed"; cameras == 0 -> "Camera: none found"; else -> "Camera: ready" },
                    if (cameraGranted) null else "Allow camera", requestCameraPermission)
                DeviceRow(if (micGranted) "Microphone: ready" else "Microphone: not allowed",
                    if (micGranted) null else "Allow microphone", requestMicPermission)
                TextButton(onClick = {
                    // Access given in the system settings shows once it's checked again.
                    cameraGrantedSetter(PickerUtils.hasPermission(ctx, android.Manifest.permission.CAMERA))
                    micGrantedSetter(PickerUtils.hasPermission(ctx, android.Manifest.permission.RECORD_AUDIO))
                }) { Text("Check again") }
            }
            DeviceRow(if (facts.displays > 1) "Displays: ${facts.displays} — disconnect the extra display" else "Displays: one", null) {}
            if (facts.usbDebugging || facts.developerOptions) DeviceRow("Developer options are on — they may be noted", null) {}
            facts.batteryPct?.let { if (it < 20 && !facts.charging) DeviceRow("Battery: $it% — plug in before you start", null) {} }
        }
        conclusionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = { onConclude(settingsChecked) }, enabled = canModeStart && !conclusionInFlight, modifier = Modifier.fillMaxWidth()) {
            Text(if (canModeStart) "Start the test" else "Tick the boxes above to start")
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun DeviceRow(text: String, action: String?, onAction: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        if (action != null) TextButton(onClick = onAction) { Text(action) }
    }
}
