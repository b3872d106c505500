/*
 * Stacks the setup sections in cards and ends with a start button. Stream options and device
 * checks appear only when the integrity level is not OFF, and permission rows appear only when
 * capture is enabled. Tapping start packs the current checkbox states into a ProctorConsentChoice
 * for onStart. Whether the button is enabled comes from allChecked, which the caller computes.
 */
package proctor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import components.SectionCard

// Scrollable body of the proctoring setup screen, shown inside the scaffold's padding.
@Composable
internal fun ProctorScreenContent(
    pad: PaddingValues,
    state: IntegrityLevel,
    captureEnabled: Boolean,
    statusText: String?,
    allChecked: Boolean,
    starting: Boolean,
    onStart: (ProctorConsentChoice) -> Unit,
    stepIndex: Int,
    noticeState: MutableState<Boolean>,
    framesOn: Boolean,
    interval: Int?,
    intervalLabel: String,
    videoState: MutableState<Boolean>,
    audioState: MutableState<Boolean>,
    onRequestCamera: () -> Unit,
    onRequestMicrophone: () -> Unit,
    cameraGranted: MutableState<Boolean>,
    microphoneGranted: MutableState<Boolean>,
    context: Context,
    controller: ProctorController,
) {
    // Scaffold padding goes before the scroll and the 16 dp inner padding after it, so content
    // scrolls within the bars while keeping its margin.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(pad)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionCard {
            ProctorNoticeSection(stepIndex, noticeState)
        }
        if (state != IntegrityLevel.OFF) {
            SectionCard {
                ProctorStreamOptions(captureEnabled, state, framesOn, interval, intervalLabel, videoState, audioState)
            }
        }
        if (captureEnabled) {
            SectionCard {
                ProctorPermissionRows(onRequestCamera, onRequestMicrophone, cameraGranted, microphoneGranted, false)
            }
        }
        if (state != IntegrityLevel.OFF) {
            SectionCard {
                ProctorDeviceChecks(context, controller)
            }
        }
        if (statusText != null) {
            Text(
                text = statusText,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The label and the enabled flag both follow allChecked, so a disabled button tells the
        // user why.
        val label = if (allChecked) "Start the test" else "Tick the boxes above to start"
        // The lambda is keyed on onStart, state and captureEnabled. The video, audio and notice
        // states are read at click time, so the lambda need not be rebuilt as boxes change.
        val startClick = remember(onStart, state, captureEnabled) {
            {
                // With state OFF, video and audio are false whatever the boxes hold. Frames
                // mirrors captureEnabled, transcript mirrors the notice box, and textShown is left
                // empty.
                onStart(
                    ProctorConsentChoice(
                        video = state != IntegrityLevel.OFF && videoState.value,
                        audio = state != IntegrityLevel.OFF && audioState.value,
                        transcript = noticeState.value,
                        frames = captureEnabled,
                        textShown = emptyList(),
                    )
                )
            }
        }
        PrimaryButton(
            text = label,
            onClick = startClick,
            enabled = allChecked,
            loading = starting,
        )
        // Trailing space keeps the button clear of the bottom edge when the column is scrolled
        // fully.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
