/*
 * Gates the start of a recorded session on policy, consent and runtime permissions.
 * RecordingReadinessCheck loads the policy for a label and subject, reports straight away with
 * false when recording is disabled, and otherwise shows RecordingSettingsPanel once loading has
 * finished. The panel keeps the consent choices and camera and microphone grants in remembered
 * state and derives whether starting is allowed. Both paths share one readyFired flag, so onReady
 * is called at most once per label and subject. CameraPreview binds the front camera to the
 * composition's lifecycle and unbinds it when it leaves.
 */
package app.jobs.ui

import android.Manifest
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.di.RepositoryLocal
import app.permissions.AppPermission
import app.platform.hasPermission
import proctor.ConsentStateLoader
import proctor.ProctorPolicyInfo
import proctor.IntegrityLevel
import proctor.RecordingConsentScreen

/** A full-width checkbox row; tapping anywhere on it toggles [selected]. */
@Composable
fun SelectableLabelRow(label: String, selected: Boolean, onSelect: (Boolean) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .toggleable(value = selected, enabled = true, role = Role.Checkbox, onValueChange = onSelect)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null callback the checkbox takes no clicks of its own, so the row's toggleable is
        // the single touch and accessibility target.
        Checkbox(selected, onCheckedChange = null)
        Text(label, Modifier.padding(start = 8.dp, top = 12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** Live camera preview in a rounded dark frame; without [recordingRequired] only the empty frame is drawn. */
@Composable
fun CameraPreview(recordingRequired: Boolean, modifier: Modifier) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Clipping comes before the background so that the dark fill is rounded too; both the off
    // frame and the live preview use this modifier.
    val frame = modifier.clip(RoundedCornerShape(12.dp)).background(Color(0xFF14213D))
    if (!recordingRequired) {
        Box(frame.semantics { contentDescription = "Camera off" })
        return
    }
    // Remembered so that recompositions reuse one PreviewView; the AndroidView factory returns it
    // and the effect below feeds its surface provider.
    val previewView = remember {
        PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            // TextureView-backed rather than SurfaceView-backed.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }
    AndroidView(
        factory = { previewView },
        modifier = frame.semantics { contentDescription = "Camera preview" },
    )

    // Keyed on the lifecycle owner, so a new owner disposes the old binding and binds again.
    DisposableEffect(lifecycleOwner) {
        val providerFuture = ProcessCameraProvider.getInstance(context)
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        // The provider future can complete after the composable has left; this flag keeps the
        // listener from binding the camera in that case. The listener runs on the main executor,
        // the same thread as onDispose.
        var disposed = false
        providerFuture.addListener(
            {
                if (!disposed) {
                    providerFuture.get().bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
                }
            },
            ContextCompat.getMainExecutor(context),
        )
        onDispose {
            disposed = true
            // If the future is not done yet there is nothing to unbind, and get() would block; the
            // disposed flag stops the later listener from binding.
            if (providerFuture.isDone) {
                providerFuture.get().unbind(preview)
            }
        }
    }
}

/** Consent panel for a session whose policy records: filters the policy bullets down to what is
 *  actually captured, and tracks the consent choices and the camera/microphone grants. Starting is
 *  only possible once both consents are given, the microphone is granted, the camera too when video
 *  is recorded, and no start is already under way. */
@Composable
fun RecordingSettingsPanel(
    label: String,
    info: ProctorPolicyInfo,
    onReady: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val policy = info.policy
    // Strict only when the policy is enabled and its integrity level is STRICT.
    val strict = policy.enabled && policy.integrity == IntegrityLevel.STRICT
    var sessionAgreed by remember { mutableStateOf(false) }
    var frameAgreed by remember { mutableStateOf(false) }
    // Starts as true and is not part of the ready check; its value is what onReady receives.
    var transcriptAgreed by remember { mutableStateOf(true) }
    var starting by remember { mutableStateOf(false) }
    // Grants are read once on first composition and change afterwards only through the request
    // callbacks below.
    var cameraGranted by remember { mutableStateOf(hasPermission(context, Manifest.permission.CAMERA)) }
    var micGranted by remember { mutableStateOf(hasPermission(context, Manifest.permission.RECORD_AUDIO)) }
    val requestCamera = rememberPermissionRequest(AppPermission.CAMERA) { cameraGranted = it }
    val requestMicrophone = rememberPermissionRequest(AppPermission.MICROPHONE) { micGranted = it }
    // Drops bullets, compared without case, whose capture the policy turns off. Example: bullets
    // "Camera picture" and "Transcript" with video off and transcript on leave only "Transcript".
    val bullets = remember(info) {
        info.bullets
            .filterNot { it.equals("camera picture", ignoreCase = true) && !policy.video }
            .filterNot { it.equals("transcript", ignoreCase = true) && !policy.transcript }
            .filterNot { it.equals("still frame", ignoreCase = true) && !policy.frames }
    }
    // Example: both consents given, microphone granted, video off and camera denied gives true,
    // since the camera matters only for video. Once starting is set it is never cleared here, so
    // the start cannot be triggered twice.
    val ready = sessionAgreed && frameAgreed
        && micGranted
        && (!policy.video || cameraGranted)
        && !starting
    // A non-null override replaces the policy's retention days.
    val retentionDays = info.retentionDaysOverride ?: info.retentionDays

    SectionCard {
        RecordingConsentScreen(
            uiState = info,
            bullets = bullets,
            policy = policy,
            canStart = ready,
            strict = strict,
            label = label,
            retentionDays = retentionDays,
            cameraGranted = cameraGranted,
            microphoneGranted = micGranted,
            onRequestCamera = requestCamera,
            onRequestMicrophone = requestMicrophone,
            sessionStarted = sessionAgreed,
            frameCapturesAllowed = frameAgreed,
            transcriptAllowed = transcriptAgreed,
            onSessionStartedChange = { sessionAgreed = it },
            onFrameCapturesAllowedChange = { frameAgreed = it },
            onTranscriptAllowedChange = { transcriptAgreed = it },
            onStart = {
                starting = true
                onReady(transcriptAgreed)
            },
        )
    }
}

/** Loads the recording policy for [label]/[subjectId] and shows the consent panel when the policy
 *  records and the session may go ahead (or only storage is full). [onReady] fires at most once. */
@Composable
fun RecordingReadinessCheck(
    label: String,
    subjectId: String,
    onReady: (Boolean) -> Unit,
) {
    val container = RepositoryLocal.current
    // Keyed on label and subject, so a new pair resets to the loading state and clears the fired
    // flag.
    var consent by remember(label, subjectId) { mutableStateOf<ProctorPolicyInfo?>(null) }
    var readyFired by remember(label, subjectId) { mutableStateOf(false) }
    // The effect does not restart when onReady changes; this keeps it calling the latest lambda.
    val currentOnReady by rememberUpdatedState(onReady)
    LaunchedEffect(label, subjectId) {
        val loaded = ConsentStateLoader(container, label, subjectId).load()
        consent = loaded
        // A disabled policy reports false without showing any consent UI; the flag keeps this from
        // repeating.
        if (!loaded.policy.enabled && !readyFired) {
            readyFired = true
            currentOnReady(false)
        }
    }
    val current = consent
    // Null means the load has not finished.
    if (current == null) {
        Text(
            "Checking the recording settings for this session…",
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    } else if (current.policy.enabled && (current.ok || current.reason == "storage_full")) {
        // The panel shows only for an enabled policy that is ok or whose reason is "storage_full";
        // for any other enabled policy nothing is drawn and onReady is not called.
        RecordingSettingsPanel(label, current) {
            // The same guard as in the effect, so the panel's start and the disabled path together
            // call onReady at most once.
            if (!readyFired) {
                readyFired = true
                currentOnReady(it)
            }
        }
    }
}

/** Widens an `IntArray` element by element; a `LongArray` is returned as it is, anything else gives null. */
fun toLongArray(serializable: java.io.Serializable): LongArray? = when (serializable) {
    is IntArray -> LongArray(serializable.size) { serializable[it].toLong() }
    is LongArray -> serializable
    else -> null
}
