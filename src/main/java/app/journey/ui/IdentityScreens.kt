/*
 * Builds the identity-verification wizard: one screen that either shows a full-screen camera
 * capture or the current wizard step with a shared Continue button. WizardScreen owns the
 * ViewModel and a local `target` string; step composables only report which capture to open
 * through their `onCapture` callbacks, and the camera's callbacks write the result into the
 * ViewModel and clear `target`. Step content is chosen by name from `state.steps()` at
 * `ui.stepIndex`. All values shown come from `WizardUi` and `IdentityData` flows, and edits go
 * back through the ViewModel's setters.
 */
package app.journey.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.capture.CaptureKind
import app.capture.CapturedImage
import app.capture.FrameShape
import app.di.LocalAppServices
import app.idcard.IdentityData
import app.idcard.IdentityViewModel
import app.idcard.VerifyUtils
import app.idcard.WizardUi
import app.navigation.AppNavigator
import app.ui.common.InfoCard
import app.ui.messages.LocalUiMessenger
import app.ui.scaffold.WizardScaffold
import app.widgets.DateField
import app.widgets.SmartCamera
import app.widgets.WizardScreenEffect
import java.time.LocalDate
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Non-empty string value of [key]; JSON null and the text "null" count as absent. */
private fun JsonObject?.stringOrNull(key: String): String? {
    // JsonNull is itself a JsonPrimitive, so it must be filtered out explicitly; a missing key, a
    // non-primitive value or a null receiver also return null here.
    val value = (this?.get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull } ?: return null
    // Non-string primitives come back as their text, so {"code": 5} yields "5", while {"code": ""}
    // yields null.
    return value.content.takeIf { it.isNotEmpty() && it != "null" }
}

@Composable
fun WizardScreen(
    nav: AppNavigator,
    retake: Boolean,
    update: Boolean,
) {
    WizardScreenEffect()
    // Each retake/update combination gets its own ViewModel instance, for example
    // "idwizard-true-false", so switching mode never reuses another mode's wizard state.
    val key = "idwizard-$retake-$update"
    val services = LocalAppServices.current
    val state: IdentityViewModel = viewModel(
        key = key,
        factory = viewModelFactory { initializer { IdentityViewModel(services, retake, update) } },
    )
    // Recomposes the whole wizard whenever the ViewModel publishes a new WizardUi.
    val ui by state.uiState.collectAsState()
    val messenger = LocalUiMessenger.current
    // Open capture: "front", "back", "selfie<n>", "photo", or null for the wizard itself.
    var target by remember { mutableStateOf<String?>(null) }
    val value = target
    if (value != null) {
        // Only "selfie<n>" parses to a number: "selfie2" gives 2, while "front" and "photo" give
        // null and fall through to the other branches.
        val index = value.removePrefix("selfie").toIntOrNull()
        // Passports are framed with the A4 shape and every other ID type with the card shape,
        // based on the type selected when the camera opens.
        if (value == "front" || value == "back") {
            SmartCamera(
                kind = CaptureKind.DOCUMENT,
                title = if (value == "front") "ID front" else "ID back",
                onCaptured = { state.setIdPhoto(value, it); target = null },
                onCancel = { target = null },
                frame = if (state.selectedIdType() == "passport") FrameShape.A4 else FrameShape.CARD,
                hint = "Fill the frame with your ID. Avoid glare — tilt it slightly if needed.",
            )
        } else if (index != null) {
            // The pose lookup is clamped to 0..2, so an index of 5 would use pose 2 while
            // setSelfie still receives 5.
            val pose = VerifyUtils.poses[index.coerceIn(0, 2)]
            SmartCamera(
                kind = CaptureKind.FACE,
                title = "Selfie ${index + 1} of 3",
                onCaptured = { state.setSelfie(index, it); target = null },
                onCancel = { target = null },
                hint = "${pose.hint}. ${pose.instruction}",
                autoCapture = true,
            )
        } else if (value == "photo") {
            SmartCamera(
                kind = CaptureKind.FACE,
                title = "Card photo",
                onCaptured = { state.setCardPhoto(it); target = null },
                onCancel = { target = null },
                hint = "Plain background, face the camera, no hat or sunglasses.",
            )
        }
        // Returning here keeps the scaffold and step content out of composition while a camera is
        // open; cancelling or capturing resets target and brings the wizard back.
        return
    }
    val steps = state.steps()
    // An out-of-range step index falls back to the intro step instead of throwing.
    val step = steps.getOrElse(ui.stepIndex) { "intro" }
    // Retake takes priority over update when picking the title.
    val title = if (state.isRetake()) "Retake a photo" else if (update) "Update verified details" else "Verify my identity"
    WizardScaffold(
        title = title,
        onBack = { if (ui.stepIndex > 0) state.back() else nav.pop() },
        scrollable = false,
    ) {
        val identity by state.identity.collectAsState()
        when (step) {
            "details" -> detailsStep(ui, state, identity)
            "id_capture" -> photosStep(ui, state, identity) { target = it }
            "selfies" -> selfiesStep(ui, state) { target = it }
            "card_photo" -> cardPhotoStep(ui, state) { target = "photo" }
            "review" -> reviewStep(ui, state, identity)
            // "intro" and anything else render the consent/explainer step.
            else -> howItWorksStep(ui, state, identity)
        }
        // Continue is composed once below whichever step is showing; the step list, messenger and
        // navigator are handed to next(), so step content never advances the wizard itself.
        Button(
            onClick = { state.next(steps, messenger, nav) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(if (step == "review") "Send for verification" else "Continue")
        }
    }
}

@Composable
fun detailsStep(
    ui: WizardUi,
    state: IdentityViewModel,
    identity: IdentityData,
) {
    Text("Your details", modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleLarge)
    // When details are locked, only the verified summary is shown and the early return skips every
    // editable field.
    if (state.detailsLocked()) {
        // Locked after verification: changes go through a separate request.
        Text(
            "These were verified before, so they stay as they are. Use “Request a change” on the ID page to update them.",
            style = MaterialTheme.typography.bodyMedium
        )
        InfoCard {
            Text(identity.verifiedSummary, style = MaterialTheme.typography.bodyMedium)
        }
        return
    }
    Text("Exactly as on your ID.", style = MaterialTheme.typography.bodyMedium)
    OutlinedTextField(
        value = ui.legalName,
        onValueChange = { state.setLegalName(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Full name") },
        singleLine = true
    )
    DateField("Date of birth", ui.dob, { state.setDob(it) }, Modifier.fillMaxWidth())
    OutlinedTextField(
        value = ui.nationality,
        onValueChange = { state.setNationality(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Nationality (e.g. US)") },
        singleLine = true
    )
    val dob = ui.dob
    // The warning appears only once a date is entered and the computed age is missing or outside
    // 10..99, so ages 9 and 100 both show it, while an empty date shows nothing.
    val age = VerifyUtils.ageOn(dob, LocalDate.now())
    if (dob != null && (age == null || age !in 10..99)) {
        Text("Please check your date of birth.", color = MaterialTheme.colorScheme.error)
    }
}

@Composable
fun photosStep(
    ui: WizardUi,
    state: IdentityViewModel,
    identity: IdentityData,
    onCapture: (String) -> Unit
) {
    Text("Photos of your ID", modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleLarge)
    // Retakes keep the ID type already chosen, so the picker and its example are hidden.
    if (!state.isRetake()) {
        var open by remember { mutableStateOf(false) }
        // The selected entry is found by matching its "code" against ui.idType; with no match,
        // current is null and the button falls back to the placeholder label.
        val current = identity.idTypes.firstOrNull { it.stringOrNull("code") == ui.idType }
        // Tappable picker (button → popup list).
        Box {
            OutlinedButton(onClick = { open = true }, modifier = Modifier.fillMaxWidth()) {
                Text(current.stringOrNull("label") ?: "Select an ID type")
            }
            DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                // Entries without a usable "code" only close the menu when tapped; the selected
                // type stays as it was.
                for (type in identity.idTypes) {
                    DropdownMenuItem(
                        text = { Text(type.stringOrNull("label").orEmpty()) },
                        onClick = {
                            type.stringOrNull("code")?.let { state.setIdType(it) }
                            open = false
                        }
                    )
                }
            }
        }
        current.stringOrNull("example")?.let {
            Text("Looks like: $it", style = MaterialTheme.typography.bodySmall)
        }
    }
    // The front prompt depends on canGoForward() and the back prompt plus its checkbox on
    // canGoBack(), so each side is shown independently of the other.
    if (state.canGoForward()) {
        photoPrompt("Front", ui.frontImage, "Take photo of the front") { onCapture("front") }
    }
    if (state.canGoBack()) {
        photoPrompt("Back", ui.backImage, "Take photo of the back") { onCapture("back") }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = ui.noBack, onCheckedChange = { state.setNoBack(it) })
            Text("My ID has nothing printed on the back")
        }
    }
}

@Composable
fun howItWorksStep(
    ui: WizardUi,
    state: IdentityViewModel,
    identity: IdentityData
) {
    Text("How it works", modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleLarge)
    for (s in listOf(
        "1. Your details: legal name, date of birth, nationality.",
        "2. Photos of your ID (front and back) with the smart camera.",
        "3. Three quick selfies so we know it's really you, live.",
        "4. BP-Verify (AI) checks everything in about a minute; a person reviews anything unclear."
    )) Text(s, style = MaterialTheme.typography.bodyLarge)
    InfoCard {
        Text("Have your ID ready and find good light.", style = MaterialTheme.typography.bodyMedium)
    }
    // A fee of 0 reads "included in your plan"; otherwise the number is shown with "credits".
    val fee = if (identity.fee == 0) "included in your plan" else "${identity.fee} credits"
    // The balance is only worth showing when there is something to pay.
    val balance = identity.balance?.takeIf { identity.fee > 0 }?.let { " · balance ${it.toInt()}" } ?: ""
    Text("Fee: $fee$balance. If we can't verify you, half is refunded.", style = MaterialTheme.typography.bodyMedium)
    // The minor warning is text only; this step does not block Continue itself.
    if (identity.minor) {
        Text(
            "You're under 18: a parent or guardian must agree before you continue.",
            color = MaterialTheme.colorScheme.error
        )
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Consent is stored in the ViewModel rather than locally, so it survives moving between
        // steps.
        Checkbox(checked = ui.consent, onCheckedChange = { state.setConsent(it) })
        Text(
            "I agree that Brightpath may check my ID and selfies with AI and, if needed, a human reviewer.",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun cardPhotoStep(
    ui: WizardUi,
    state: IdentityViewModel,
    onCardPhoto: () -> Unit
) {
    Text("Your card photo", modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleLarge)
    Text(
        if (ui.fromSelfie) "We made it from your first selfie. You can take a different one." else
            "This photo goes on your Brightpath ID.", style = MaterialTheme.typography.bodyMedium
    )
    // While no photo bytes exist, a spinner is shown in place of the image.
    val bytes = ui.photo
    if (bytes == null) {
        CircularProgressIndicator(Modifier.semantics { contentDescription = "Loading" })
    } else {
        // Decoding is remembered per byte array, so it reruns only when a new array arrives; if
        // decoding fails the result is null and no image is drawn.
        val bitmap = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = "Card photo",
                modifier = Modifier.size(180.dp, 225.dp).clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )
        }
    }
    // The retake button is always shown, even while the photo is still loading.
    OutlinedButton(onCardPhoto) {
        Text("Take a different photo")
    }
}

@Composable
fun reviewStep(
    ui: WizardUi,
    state: IdentityViewModel,
    identity: IdentityData
) {
    Text(
        if (state.isRetake()) "Send the new photos" else "Check and send",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge
    )
    // Retakes do not change personal details, so the name, date of birth and nationality card is
    // left out.
    if (!state.isRetake()) {
        InfoCard {
            Text(ui.legalName, style = MaterialTheme.typography.titleMedium)
            // A missing date of birth or nationality is dropped rather than shown as an empty
            // part, so only the present values are joined with " · ".
            Text(listOfNotNull(ui.dob, ui.nationality).joinToString(" · "))
        }
    }
    val shots = listOfNotNull(ui.frontImage, ui.backImage) + ui.selfies
    // Warnings from every captured ID side and selfie are merged and de-duplicated, so the same
    // message from two photos is listed once.
    val warnings = shots.flatMap { it.analysis.warnings }.distinct()
    val gone = listOfNotNull(
        if (ui.frontImage != null) "ID front" else null,
        if (ui.backImage != null) "ID back" else null
    ).joinToString(", ")
    // With no ID sides the list shows "—"; the plural only drops its "s" for exactly one selfie,
    // so 0 reads "0 selfies".
    Text("Photos: ${gone.ifBlank { "—" }} · ${ui.selfies.size} selfie${if (ui.selfies.size == 1) "" else "s"}")
    if (warnings.isNotEmpty()) {
        InfoCard(color = MaterialTheme.colorScheme.tertiaryContainer) {
            for (warning in warnings) Text(warning)
        }
    }
    // Retakes show a no-charge note instead of the fee line.
    if (!state.isRetake()) Text("Fee: ${if (identity.fee == 0) "included in your plan" else "${identity.fee} credits"}. If we can't verify you, half is refunded.", style = MaterialTheme.typography.bodyMedium)
    else Text("You won't be charged again.", style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun selfiesStep(
    ui: WizardUi,
    state: IdentityViewModel,
    onCapture: (String) -> Unit
) {
    Text("Three quick selfies", modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleLarge)
    Text("Follow each prompt. The camera takes the photo by itself when your face fits the oval.",
        style = MaterialTheme.typography.bodyMedium)
    // Prompts follow the pose list, and a selfie counts as taken when the list has an entry at the
    // same position.
    for ((i, pose) in VerifyUtils.poses.withIndex()) {
        val got = ui.selfies.getOrNull(i)
        photoPrompt(
            label = "${i + 1}. ${pose.hint}", image = got,
            buttonText = if (got == null) "Start" else "Retake",
            onClick = { onCapture("selfie$i") }
        )
    }
    // The clear button appears only while at least one selfie exists.
    if (ui.selfies.isNotEmpty()) TextButton({ state.clearSelfies() }) {
        Text("Clear selfies")
    }
}

/** Label + either a "Take photo" button or a compact done mark + Retake. */
@Composable
fun photoPrompt(
    label: String,
    image: CapturedImage?,
    buttonText: String,
    onClick: () -> Unit
) {
    // The same button text is used for the first capture and for the retake link, so callers pass
    // wording that fits both.
    InfoCard {
        Column(Modifier.fillMaxWidth()) {
            Text(label, style = MaterialTheme.typography.titleMedium)
            if (image == null) {
                Button(onClick, modifier = Modifier.padding(top = 6.dp)) {
                    Text(buttonText)
                }
            } else {
                Row(
                    Modifier.padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The check icon has a null content description because the "Photo taken" text
                    // next to it already says the same thing.
                    Icon(
                        Icons.Filled.Check,
                        null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Photo taken", color = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(12.dp))
                    TextButton(onClick) {
                        Text(buttonText)
                    }
                }
            }
        }
    }
}
