/*
 * Compose pieces for the One-Career screens: a camera preview tied to a proctor session, a
 * recording status badge, a notification-permission banner, and dialogs for picking a PDF, saving
 * a quick or voice task, and saving selected items. The recording badge reads the session's state
 * flow and places CameraPreview beside itself while a camera recording is running. CameraPreview
 * binds the session to its view when it enters composition and unbinds it when it leaves. The task
 * dialog keeps its form in remembered state and saves through the AppContainer on a coroutine. It
 * reports a failed save inside the dialog.
 */
package app.jobs.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.di.AppContainer
import kotlinx.coroutines.launch
import proctor.ProctorSession
import proctor.RecordingStatus
import proctor.SessionConfig
import java.time.LocalDate

object OneCareerDialogs {

    @Composable
    fun CameraPreview(session: ProctorSession, modifier: Modifier) {
        val context = LocalContext.current
        // The view is remembered so every recomposition hands AndroidView the same instance that
        // the session is bound to; a new view per recomposition would leave the session bound to a
        // detached one.
        val previewView = remember {
            PreviewView(context).apply {
                scaleType = PreviewView.ScaleType.FILL_CENTER
                // COMPATIBLE selects the TextureView path in CameraX, so the preview is drawn as
                // part of the view hierarchy where the rounded clip below applies.
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }
        }
        AndroidView(
            factory = { previewView },
            modifier = modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF14213D))
                .semantics { contentDescription = "Camera preview" },
        )
        // Keyed on the session, so switching sessions unbinds the old one before the new one binds
        // to the same view.
        DisposableEffect(session) {
            session.bindPreview(previewView)
            onDispose { session.unbindPreview() }
        }
    }

    /** "Add to One-Career" dialog; the picked document is handed to [onPick]. */
    @Composable
    fun AddToOneCareerPicker(onPick: (Uri) -> Unit, onDismiss: () -> Unit) {
        ActionButton("Add to One-Career", onDismiss, false) {
            // GetContent delivers null when the user backs out of the picker, so onPick runs only
            // for a real selection.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) onPick(uri)
            }
            // The MIME type limits the system picker to PDF documents.
            Button(onClick = { launcher.launch("application/pdf") }) { Text("Choose PDF") }
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }
    }

    /** Shown only while the notification permission is missing or notifications are turned off. */
    @Composable
    fun NotificationPermissionGate(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        fun granted(): Boolean {
            // Before Android 13 (TIRAMISU) POST_NOTIFICATIONS is not a runtime permission, so only
            // the app-level notification switch decides there.
            val androidOk = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            return androidOk && NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        // Checked on each composition; once both checks pass, the banner composes nothing.
        if (granted()) return
        SkillMatch(
            modifier = modifier,
            background = MaterialTheme.colorScheme.tertiaryContainer,
        ) {
            Text("Notifications are off", style = MaterialTheme.typography.bodySmall)
            // ACTION_APP_NOTIFICATION_SETTINGS needs EXTRA_APP_PACKAGE to open this app's page,
            // and NEW_TASK lets the start succeed when the context is not an Activity.
            TextButton(
                onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                },
            ) { Text("Turn on") }
        }
    }

    /**
     * Badge for the proctor recording. It shows nothing without a proctor or while the status is
     * IDLE. Otherwise it shows a pulsing dot, a label, an optional preview thumbnail and, outside
     * sharing, the latest save message.
     */
    @Composable
    fun RecordingStatus(
        session: SessionConfig,
        modifier: Modifier = Modifier,
        share: Boolean,
    ) {
        val proctor = session.proctor ?: return
        val recording by session.state.collectAsState()
        if (recording.status == RecordingStatus.IDLE) return

        // True for RECORDING and PAUSED. This drives the red colours, the pulsing dot and the
        // short "REC" label.
        val dotPulse = recording.status == RecordingStatus.RECORDING || recording.status == RecordingStatus.PAUSED
        val rec = Color(0xFFDC2626)
        val warn = Color(0xFFF59E0B)
        // The triple is (badge background, Surface content colour, dot and label colour). For
        // example, UPLOADING gives an amber background at 18% alpha, onSurface content and an
        // amber label. FAILED keeps the amber background but uses a muted label.
        val (tint, fill, text) = when {
            dotPulse -> Triple(rec.copy(alpha = 0.12f), rec, rec)
            recording.status == RecordingStatus.STARTING || recording.status == RecordingStatus.UPLOADING ->
                Triple(warn.copy(alpha = 0.18f), MaterialTheme.colorScheme.onSurface, warn)
            recording.status == RecordingStatus.FAILED -> Triple(
                warn.copy(alpha = 0.18f),
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.onSurfaceVariant,
            )
            else -> Triple(
                MaterialTheme.colorScheme.surfaceContainerHighest,
                MaterialTheme.colorScheme.onSurfaceVariant,
                MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // While sharing, a fresh recording shows a plain "REC" badge instead of the status text.
        val label = if (share && dotPulse && recording.elapsed == 0 && !recording.hasNotice) {
            "REC"
        } else {
            // The second argument is true only when consent exists, its policy enables the camera
            // and the user granted it; a null consent counts as false. Example: share on,
            // RECORDING, elapsed 0 and no notice shows "REC"; once elapsed is 5 this branch builds
            // the label.
            recording.label(session.cameraEnabled(), session.consent?.let { it.policy.camera.enabled && it.grant.camera } ?: false)
        }
        // Tapping the badge toggles the live camera preview while recording; shown by default.
        var showPreview by remember { mutableStateOf(true) }
        // PAUSED is excluded: the preview can be toggled only during an active RECORDING with the
        // camera enabled.
        val canTogglePreview = dotPulse && session.cameraEnabled() && recording.status == RecordingStatus.RECORDING
        // The dot's alpha swings between 1 and 0.25 every 900 ms and reverses each cycle. When
        // dotPulse is false both ends are 1, so the dot stays solid.
        val pulse by rememberInfiniteTransition(label = "rec").animateFloat(
            initialValue = 1f,
            targetValue = if (dotPulse) 0.25f else 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 900, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "recDot",
        )
        Column(modifier = modifier, horizontalAlignment = Alignment.End) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Surface(
                    modifier = Modifier
                        .semantics {
                            // Screen readers hear the camera state even when the visible label is
                            // just "REC".
                            contentDescription = if (session.cameraEnabled()) "Recording with camera" else "Recording"
                        }
                        .then(if (canTogglePreview) Modifier.clickable { showPreview = !showPreview } else Modifier),
                    shape = CircleShape,
                    color = tint,
                    contentColor = fill,
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Canvas(modifier = Modifier.size(8.dp)) {
                            drawCircle(color = text, alpha = pulse)
                        }
                        Text(label, color = text, style = MaterialTheme.typography.labelMedium)
                        if (canTogglePreview) {
                            Text(
                                if (showPreview) "▴" else "▾",
                                color = text,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                }
                // The thumbnail is 72×54 dp, a 4:3 box. Hiding it drops CameraPreview from
                // composition, which unbinds the session through its DisposableEffect.
                if (canTogglePreview && showPreview) {
                    CameraPreview(
                        session = proctor,
                        modifier = Modifier.width(72.dp).height(54.dp),
                    )
                }
            }
            // Save result message, hidden while sharing.
            recording.message?.takeIf { recording.status != RecordingStatus.RECORDING || recording.stage == "upload" }?.let {
                // During a recording the message is shown only when stage is "upload"; for other
                // statuses it is shown whenever present, unless sharing.
                if (!share) {
                    Text(
                        it,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .widthIn(max = 320.dp)
                            .semantics { liveRegion = LiveRegionMode.Polite },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    /**
     * Dialog that saves a task through the container. A voice draft is split into a title from
     * draftTitle(80) and the full text as description. A typed draft becomes the title with an
     * empty description.
     */
    @Composable
    fun SaveNoteDialog(
        container: AppContainer,
        draft: String,
        voice: Boolean,
        onSaved: (NavigationEntry.AssistCard) -> Unit,
        onDismiss: () -> Unit,
    ) {
        var text by remember { mutableStateOf(if (voice) draft.draftTitle(80) else draft) }
        var desc by remember { mutableStateOf(if (voice) draft else "") }
        // Fixed at the date of first composition; toString yields ISO form such as 2024-05-17,
        // which is what saveTask receives as completeOn.
        var complete by remember { mutableStateOf(LocalDate.now()) }
        var saving by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()
        // The third argument is false for this dialog, as for every ActionButton call in this
        // object.
        ActionButton(if (voice) "Save voice note" else "Quick task", onDismiss, false) {
            Text(
                if (voice) "Save this as a normal One-Career task?" else "Add a quick task for today?",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            OutlinedTextField(text, { text = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(desc, { desc = it }, modifier = Modifier.fillMaxWidth())
            error?.let {
                Text(
                    it,
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            TextButton(onClick = onDismiss) { Text("Cancel") }
            // saving disables the button from the tap until the coroutine ends, so a second tap
            // cannot start a parallel save. Each attempt clears the previous error first.
            Button(
                enabled = !saving,
                onClick = {
                    saving = true
                    scope.launch {
                        // A failed save shows a message: onSaved is skipped and the dialog stays
                        // open.
                        error = null
                        runCatching {
                            container.saveTask(
                                title = text,
                                description = desc,
                                completeOn = complete.toString(),
                                voice = voice,
                            )
                        }.onSuccess {
                            onSaved(it)
                        }.onFailure {
                            error = "The task was not saved. Please try again."
                        }
                        // Reset after both success and failure so a failed save can be retried. If
                        // the dialog leaves composition first, the scope's coroutine is cancelled.
                        saving = false
                    }
                },
            ) { Text(if (saving) "Saving…" else "Add task") }
        }
    }

    /**
     * Confirmation for storing the given items. The wording is singular only for exactly one item;
     * an empty list gets the plural text.
     */
    @Composable
    fun SaveToOneCareerDialog(
        items: List<Any?>,
        onSave: (List<Any?>) -> Unit,
        onDismiss: () -> Unit,
    ) {
        ActionButton("Save to One-Career", { onDismiss() }, false) {
            Text(
                if (items.size == 1) { "This will be stored as one sanitized booking field." } else { "The selected items will be stored as sanitized planned entries." },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Hands over the same list it was given. The dialog does not dismiss itself, so the
            // caller decides whether to close it after saving.
            Button(onClick = { onSave(items) }) { Text("Add entry") }
        }
    }
}
