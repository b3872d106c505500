/*
 * Compose screens for a guided identity check that collects personal details, ID photos, three
 * posed selfies and a card photo. showIdWizard keeps a capture target string; while it is set, a
 * full-screen camera replaces the wizard. Each camera result is handed to IdentityViewModel, and
 * the target is then cleared so the wizard returns. Otherwise the current step name is looked up
 * from the view model and drawn inside AppScaffold. The step functions read WizardUi and
 * IdentityState and send every user change back through the view model's update methods.
 */
package app.image

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.camera.CaptureMode
import app.camera.DocumentFrame
import app.camera.ProcessedPhoto
import app.di.LocalAppContainer
import app.forms.DateField
import app.identity.IdentityState
import app.identity.IdentityViewModel
import app.identity.SelfieAnalysis
import app.identity.WizardUi
import app.feature.Navigator
import app.notify.LocalNotifier
import app.scaffold.AppScaffold
import app.ui.CameraCaptureScreen
import app.ui.ScreenEffects
import app.ui3.AppCard
import java.time.LocalDate
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

//
// ID verification assisted wizard.

@Composable
fun showIdWizard(nav: Navigator, retake: Boolean, updateDetails: Boolean) {
    ScreenEffects()
    val container = LocalAppContainer.current
    // The key includes both flags, so each combination of retake and updateDetails gets its own
    // view model instance. The factory lambda runs only when no instance exists yet for that key.
    val vm: IdentityViewModel = viewModel(key = "idwizard-$retake-$updateDetails") {
        IdentityViewModel(container, retake, updateDetails)
    }
    // collectAsState recomposes this screen each time the view model emits a new WizardUi.
    val wizard by vm.wizard.collectAsState()
    val notifier = LocalNotifier.current
    // Which camera is open: "front", "back", "photo" or "selfie<n>"; null shows the wizard steps.
    var capture by remember { mutableStateOf<String?>(null) }
    // Copying the delegated var into a local val lets the null check smart-cast it to String.
    val target = capture
    if (target != null) {
        // For "selfie2" this gives 2. For "front", "back" or "photo" removePrefix changes nothing,
        // toIntOrNull fails, and the result is null.
        val selfieIndex = target.removePrefix("selfie").toIntOrNull()
        // Any target other than the two ID sides goes to the face camera.
        if (target != "front" && target != "back") {
            if (selfieIndex != null) {
                // The index used to look up the pose is clamped to 0..2, so "selfie0" gets the
                // first pose and any larger number gets the third.
                val pose = SelfieAnalysis.steps[selfieIndex.coerceIn(0, 2)]
                CameraCaptureScreen(
                    CaptureMode.FACE,
                    "Selfie ${selfieIndex + 1} of 3",
                    { vm.setSelfie(selfieIndex, it); capture = null },
                    { capture = null },
                    hint = "${pose.title}. ${pose.instruction}",
                    autoCapture = true,
                )
            } else if (target == "photo") {
                CameraCaptureScreen(
                    CaptureMode.FACE,
                    "Card photo",
                    { vm.setCardPhoto(it); capture = null },
                    { capture = null },
                    hint = "Plain background, face the camera, no hat or sunglasses.",
                )
            }
        } else {
            // A passport is framed as an A4 page; every other ID type uses the card frame.
            CameraCaptureScreen(
                CaptureMode.DOCUMENT,
                if (target == "front") "ID front" else "ID back",
                { vm.setIdPhoto(target, it); capture = null },
                { capture = null },
                frame = if (vm.idType == "passport") DocumentFrame.A4 else DocumentFrame.CARD,
                hint = "Fill the frame with your ID. Avoid glare — tilt it slightly if needed.",
            )
        }
        // Returning here keeps the scaffold and step content out of the composition while a camera
        // is open.
        return
    }

    val steps = vm.steps
    val index = wizard.step
    // An index outside the list falls back to "intro". For example, step -1, or step 4 with four
    // steps, both show the intro.
    val step = if (index >= 0 && index < steps.size) steps[index] else "intro"
    // Retake takes precedence over updateDetails when both are true.
    val title = if (vm.isRetake) "Retake a photo" else if (updateDetails) "Update verified details" else "Verify my identity"
    AppScaffold(
        title = title,
        onBack = { if (wizard.step > 0) vm.back() else nav.back() },
        scrollable = false,
    ) {
        // Step content opens a camera by passing a target string to this setter.
        IdWizardStepContent(vm, wizard, nav, steps, step, { capture = it }, notifier)
    }
}

/**
 * Explains the flow and the fee, shows a minor's warning, and holds the consent checkbox whose
 * value lives in the view model.
 */
@Composable
fun showIntro(wizard: WizardUi, vm: IdentityViewModel, state: IdentityState) {
    Text(
        "How it works",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge,
    )
    listOf(
        "1. Your details: legal name, date of birth, nationality.",
        "2. Photos of your ID (front and back) with the smart camera.",
        "3. Three quick selfies so we know it's really you, live.",
        "4. NexoraCheck (AI) checks everything in about a minute; a person reviews anything unclear.",
    ).forEach { Text(it, style = MaterialTheme.typography.bodyLarge) }

    AppCard {
        Text("Fee")
    }
    // A fee of 0 is shown as included rather than as "0 credits".
    val fee = if (state.fee == 0) "included in your plan" else "${state.fee} credits"
    // The balance is only worth showing when the check costs credits.
    val balance = state.balance?.takeIf { state.fee > 0 }?.let { " · balance ${it.toInt()}" }.orEmpty()
    Text(
        "Fee: $fee$balance. If we can't verify you, half is refunded.",
        style = MaterialTheme.typography.bodyMedium,
    )
    if (state.minor) {
        Text(
            "You're under 18: a parent or guardian must agree before you continue.",
            color = MaterialTheme.colorScheme.error,
        )
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The box shows wizard.consent and only changes once the view model emits the updated
        // value.
        Checkbox(checked = wizard.consent, onCheckedChange = { vm.updateConsent(it) })
        Text(
            "I agree that Nexora may check my ID and selfies with AI and, if needed, a human reviewer.",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// ── Step 1 — your details ──────────────────────────────────────────────────
@Composable
fun showDetailsForm(wizard: WizardUi, vm: IdentityViewModel, state: IdentityState) {
    // Shows the editable name, birth date and nationality fields, or a read-only confirmation when
    // the details are locked.
    Text(
        "Your details",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge,
    )
    // Locked details show ConfirmDialog instead of the fields. The return stops the editable
    // fields below from being drawn.
    if (vm.isLocked) {
        Text(
            "These were verified before, so they stay as they are. Use “Request a change” on the ID page to update them.",
            style = MaterialTheme.typography.bodyMedium,
        )
        AppCard {
            ConfirmDialog(state)
        }
        return
    }
    Text("Exactly as on your ID.", style = MaterialTheme.typography.bodyMedium)
    // The field shows wizard.legal, so every keystroke takes effect only after it passes through
    // updateLegalName.
    OutlinedTextField(
        value = wizard.legal,
        onValueChange = { vm.updateLegalName(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Legal name") },
        singleLine = true,
    )
    DateField("Date of birth", wizard.dob, { vm.updateDateOfBirth(it) }, Modifier.fillMaxWidth())
    OutlinedTextField(
        value = wizard.nat,
        onValueChange = { vm.updateNationality(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Nationality") },
        singleLine = true,
    )
    val now = LocalDate.now()
    val age = SelfieAnalysis.ageInYears(wizard.dob, now)
    // The range is inclusive: ages 10 and 99 pass, while an age of 8 or a date whose age comes
    // back null shows the warning. Nothing appears until a date is chosen.
    if (wizard.dob != null && (age == null || age !in 10..99)) {
        Text("Please check your date of birth.", color = MaterialTheme.colorScheme.error)
    }
}

// ── Step 2 — photos of the ID ──────────────────────────────────────────────
@Composable
fun showPhotosStep(wizard: WizardUi, vm: IdentityViewModel, state: IdentityState, onCapture: (String) -> Unit) {
    Text(
        "Photos of your ID",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge,
    )
    if (!vm.isRetake) {
        // This is whether the ID type dropdown is open. It is kept across recompositions of this
        // step.
        var spec by remember { mutableStateOf(false) }
        // Finds the entry whose "code" matches the chosen type. Empty or "null" codes become null
        // first, so when idType is null, the first null entry or entry without a usable code
        // matches.
        val t = state.idTypes.find {
            (it?.get("code") as? JsonPrimitive)?.contentOrNull
                ?.takeIf { code -> code.isNotEmpty() && code != "null" } == wizard.idType
        }
        Box {
            OutlinedButton(onClick = { spec = !spec }, modifier = Modifier.fillMaxWidth()) {
                // The button shows the raw code of the matched entry, or "ID type" when nothing
                // matched.
                Text((t?.get("code") as? JsonPrimitive)?.contentOrNull ?: "ID type")
            }
            DropdownMenu(expanded = spec, onDismissRequest = { spec = false }) {
                state.idTypes.forEach { type ->
                    val code = (type?.get("code") as? JsonPrimitive)?.contentOrNull
                    DropdownMenuItem(
                        text = { Text(code.orEmpty()) },
                        onClick = {
                            vm.updateIdType(code)
                            spec = false
                        },
                    )
                }
            }
        }
        (t?.get("example") as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }?.let { ex ->
            Text("Looks like: $ex", style = MaterialTheme.typography.bodySmall)
        }
    }

    // Each ID side appears only when the view model allows it. Tapping passes the side name up as
    // the camera target.
    if (vm.canGoFront) showCaptureButton("Front", wizard.front, "Take photo of the front", { onCapture("front") })
    if (vm.canGoBack) {
        // The back photo and the "nothing on the back" checkbox appear or disappear together.
        showCaptureButton("Back", wizard.back, "Take photo of the back", { onCapture("back") })
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = wizard.noBack, onCheckedChange = { vm.updateNoBack(it) })
            Text("My ID has nothing printed on the back")
        }
    }
}

// ── Step 3 — three selfies ─────────────────────────────────────────────────
@Composable
fun showSelfieStep(wizard: WizardUi, vm: IdentityViewModel, onCapture: (Int) -> Unit) {
    Text(
        "Three quick selfies",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge,
    )
    Text(
        "Follow each prompt. The camera takes the photo by itself when your face fits the oval.",
        style = MaterialTheme.typography.bodyMedium,
    )
    // One button per pose. getOrNull avoids an out-of-range error when fewer selfies exist, and
    // the label reads "Start" until that slot holds a photo, then "Retake".
    SelfieAnalysis.steps.forEachIndexed { i, step ->
        showCaptureButton(
            title = "${i + 1}. ${step.title}",
            photo = wizard.selfies.getOrNull(i),
            hint = if (wizard.selfies.getOrNull(i) == null) "Start" else "Retake",
            onClick = { onCapture(i) },
        )
    }
    // "Retake all" appears only once at least one selfie exists.
    if (wizard.selfies.isNotEmpty()) TextButton(onClick = { vm.clearSelfies() }) { Text("Retake all") }
}

@Composable
fun showCardPhotoStep(wizard: WizardUi, vm: IdentityViewModel, onRetry: () -> Unit) {
    Text(
        "Your card photo",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge,
    )
    // The wording depends on whether the card photo was derived from the first selfie.
    Text(
        if (wizard.photoFromSelfie) "We made it from your first selfie. You can take a different one."
        else "This photo goes on your Nexora ID.",
        style = MaterialTheme.typography.bodyMedium,
    )
    val bytes = wizard.photo
    if (bytes != null) {
        // remember keyed on the array decodes again only when a new array arrives. If the bytes
        // can't be decoded, no image is drawn.
        val bmp = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }
        if (bmp != null) {
            Image(
                bitmap = bmp,
                contentDescription = "Card photo",
                modifier = Modifier.size(180.dp, 225.dp).clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    } else {
        // While there is no photo yet, a spinner stands in its place.
        CircularProgressIndicator()
    }
    OutlinedButton(onClick = onRetry) { Text("Retry") }
}

// ── Check and send ─────────────────────────────────────────────────────────
@Composable
fun showReviewStep(wizard: WizardUi, vm: IdentityViewModel, state: IdentityState) {
    Text(
        if (vm.isRetake) "Send the new photos" else "Check and send",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleLarge,
    )
    if (!vm.isRetake) AppCard { Text("Review") }
    // Warnings found on any of the ID photos or selfies, each listed once.
    val issues = (listOfNotNull(wizard.front, wizard.back) + wizard.selfies)
        .flatMap { it.analysis.warnings }
        .distinct()
    // Only the front gives "ID front", both sides give "ID front, ID back", and neither gives a
    // blank string, which is shown as "—".
    val tile = listOfNotNull(
        wizard.front?.let { "ID front" },
        wizard.back?.let { "ID back" },
    ).joinToString(", ")
    // One selfie reads "1 selfie"; zero or three read "0 selfies" or "3 selfies".
    Text("Photos: ${tile.ifBlank { "—" }} · ${wizard.selfies.size} selfie${if (wizard.selfies.size == 1) "" else "s"}")
    if (issues.isNotEmpty()) {
        // The warnings card is drawn only when at least one photo reported a warning.
        AppCard(color = MaterialTheme.colorScheme.tertiaryContainer) {
            issues.forEach { Text(it) }
        }
    }
    // A retake shows a no-charge note instead of the fee line.
    if (vm.isRetake) {
        Text("You won't be charged again.", style = MaterialTheme.typography.bodyMedium)
    } else {
        val fee = if (state.fee == 0) "included in your plan" else "${state.fee} credits"
        Text("Fee: $fee. If we can't verify you, half is refunded.", style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Draws a card with the title and a single button labelled with the hint text; tapping the button
 * runs onClick.
 */
@Composable
fun showCaptureButton(title: String, photo: ProcessedPhoto?, hint: String, onClick: () -> Unit) {
    AppCard {
        Text(title)
        OutlinedButton(onClick = onClick) {
            Text(hint)
        }
    }
}
