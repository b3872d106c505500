/*
 * Renders the consent step shown before a certification starts: an optional eligibility blocker,
 * acknowledgement checkboxes, camera and error notes, the start button and a back action. All
 * state is read from the CertConsentState passed in, and every change goes through
 * CertConsentViewModel setters, so a checkbox only changes once the view model publishes new
 * state. Starting follows a set order: if the rules require the camera and it is not yet allowed,
 * pressing Start asks for the camera first, then for the microphone once the camera is granted.
 * consentVm.start() runs only on a later press.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.assess.ui.AppCheckbox
import app.assess.ui.ToneNote
import app.certify.eligibility.EligibilityBlockedNotice
import app.format.DateFormatter
import app.nav.CertNavigator
import app.permissions.AppPermission
import app.ui.lists.AppButton
import app.ui.components.rememberAllowPrompt
import app.ui.tone.Tone
import com.fenlelix.onecareer.feature.certify.CertEligibility
import com.fenlelix.onecareer.feature.certify.CertRules
import com.fenlelix.onecareer.feature.certify.ProgramCard

/**
 * Agreement panel for certification: shows the server-computed gate status, the
 * acknowledgement checkboxes (rules / negative-marking / monitoring), the camera and error
 * notes, and the final "Start certification" action with its enable condition.
 */
@Composable
internal fun ColumnScope.EligibilityAgreementPanel(
    eligibility: CertEligibility?,
    consent: CertConsentState,
    consentVm: CertConsentViewModel,
    negativeMarking: Boolean,
    hasMonitoring: Boolean,
    rules: CertRules,
    credits: Int,
    navigator: CertNavigator,
    dateFormatter: DateFormatter,
    card: ProgramCard,
) {
    Text(
        "Agreement",
        Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleMedium,
    )
    // Eligibility blocker banner: shown when the server says canStart=false.
    eligibility?.let { el ->
        if (!el.canStart) {
            // Nothing is drawn here while eligibility is still null; the notice receives the card,
            // navigator and formatter so it can present its own dates and actions.
            Spacer(Modifier.size(8.dp))
            Surface(
                Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = Tone.Danger.containerColor(),
            ) {
                EligibilityBlockedNotice(el, dateFormatter, navigator, card)
            }
        }
    }
    Spacer(Modifier.size(8.dp))
    // This checkbox is always shown, unlike the negative-marking and monitoring ones that follow,
    // which depend on their flags.
    AppCheckbox(
        checked = consent.rulesOk,
        onCheckedChange = { consentVm.setRules(it) },
        label = "I have read and understood the examination instructions, marking system, negative-marking rules where applicable, monitoring requirements, and examination conditions. I agree to follow the rules.",
    )
    if (negativeMarking) {
        Spacer(Modifier.size(8.dp))
        AppCheckbox(
            checked = consent.negativeOk,
            onCheckedChange = { consentVm.setNegative(it) },
            label = "I accept the negative-marking rules",
        )
    }
    if (hasMonitoring) {
        Spacer(Modifier.size(8.dp))
        AppCheckbox(
            checked = consent.monitoringOk,
            onCheckedChange = { consentVm.setMonitoring(it) },
            // The consent text depends on whether the server rules require the camera.
            label = if (rules.cameraRequired) {
                "I agree to camera and microphone recording and automatic activity tracking during this examination"
            } else {
                "I consent to camera presence checks during this examination"
            },
        )
    }
    // The camera note depends only on rules.cameraRequired, not on hasMonitoring, so it can appear
    // even when the monitoring checkbox is hidden.
    if (rules.cameraRequired) {
        Spacer(Modifier.size(8.dp))
        val cameraOk = consent.cameraOk
        // The note turns from Warning to Success once consent.cameraOk becomes true after the
        // permission callback.
        ToneNote(
            if (cameraOk) "Camera and microphone are allowed."
            else "Camera is mandatory: you'll be asked to allow the camera and microphone when you press Start. Nothing is charged until they are allowed.",
            if (cameraOk) Tone.Success else Tone.Warning,
        )
    }
    // Any error carried in the consent state is shown in Error tone directly above the start
    // button.
    consent.error?.let { err ->
        Spacer(Modifier.size(8.dp))
        ToneNote(err, Tone.Error)
    }
    Spacer(Modifier.size(12.dp))
    // The microphone prompt is created first because the camera callback below calls
    // requestMicrophone, and a local val must be declared before a lambda can reference it.
    val requestMicrophone = rememberAllowPrompt(AppPermission.MICROPHONE) { granted ->
        consentVm.setMicrophone(granted)
    }
    // The microphone is asked for right after the camera has been granted.
    val requestCamera = rememberAllowPrompt(AppPermission.CAMERA) { granted ->
        consentVm.setCamera(granted)
        // A denied camera records false and stops there, with no microphone request and no start.
        if (granted) requestMicrophone()
    }
    // The button also stays disabled while the consent state is busy, but the hint below checks
    // only consent.canStart(). While busy, the hint therefore still shows duration and cost, for
    // example "<duration> · free" when credits is 0 or "<duration> · 5 credits" when credits is 5.
    val canStart = consent.canStart() && !consent.busy
    // When the camera is required but not yet allowed, a press opens the permission prompt instead
    // of starting. The permission callback never calls start, so the user must press again once
    // cameraOk is true.
    AppButton(
        text = "Start certification",
        onClick = {
            if (rules.cameraRequired && !consent.cameraOk) requestCamera() else consentVm.start()
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = canStart,
    )
    // Hint below the button: duration and cost, or why the button is disabled.
    Text(
        if (consent.canStart()) {
            "${CertifyLabels.formatDuration(rules.durationMin)} · " + (if (credits == 0) "free" else "$credits credits")
        } else {
            "Tick every box above to enable the start button."
        },
        Modifier.padding(top = 6.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    // Back only calls navigator.back() and leaves the consent state as it is.
    TextButton(onClick = { navigator.back() }) {
        Text("Back")
    }
}
