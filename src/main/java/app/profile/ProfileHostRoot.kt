/*
 * Loads the signed-in user's profile through the read-only my_profile RPC into four text fields
 * and a JSON snapshot, and saves the fields back with updateProfile. The snapshot feeds the photo
 * row, the contact panel, the links editor and the dialing code. Each photo or contact change
 * bumps a reload counter, which reruns the load. Three dialogs collect a mobile number, a personal
 * email or an SMS code, and close themselves through done when their repository call returns null.
 * Only a load that finds no snapshot yet fills the fields, so edits in progress survive later
 * reloads.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.ai.chat.ChatException
import app.analytics.dialingCodeFor
import app.data.remote.StoreHolder
import app.profile2.LinkValidator
import app.profile2.PhotoRemovalHandler
import app.profile2.uploadPickedPhoto
import app.profile2.LinksSaver
import app.profile2.contactPanel
import app.ui.AppScaffold
import app.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.profile2.ProfileRepository as ContactRepository

/**
 * The profile editor's host (written from ProfileNavFeature's call; the first commit's editor body
 * waits on names declared nowhere): the signed-in user's name, headline, about and city from
 * my_profile, saved to `profiles` through the container's ProfileRepository; a link to the signature;
 * the first commit's contact panel (app/profile2/ContactDetailsPanel.kt) with the mobile number's
 * editor, its SMS code sheet and the personal e-mail's editor over app/profile2/ProfileRepository; and the profile's links.
 */
@Composable
fun ProfileHostRoot(onSignature: () -> Unit) {
    val container = StoreHolder.store.current
    // Click handlers launch their saves in this scope, which lasts as long as the screen stays in
    // composition.
    val scope = rememberCoroutineScope()
    val snack = remember { SnackbarHostState() }
    // ContactRepository is the import alias for app.profile2.ProfileRepository. It is remembered
    // so the photo row, the contact panel, the dialogs and the links editor share one instance.
    val contacts = remember { ContactRepository(container) }
    // Each pair is a profiles key and its label. A pair's index is also its index into values, so
    // values[0] is the full name that the save checks.
    val fields = listOf("full_name" to "Full name", "headline" to "Headline", "bio" to "About you", "city" to "City")
    val values = remember { fields.map { mutableStateOf("") } }
    // Starts as a loading text. A successful load sets it to null, and a failed load sets it to
    // the error text.
    val message = remember { mutableStateOf<String?>("Loading\u2026") }
    // Stays null until a load returns a profile object. While it is null, contactPanel is told it
    // is not ready, and the photo and links code fall back to an empty object.
    val profile = remember { mutableStateOf<JsonObject?>(null) }
    // Every increment reruns the LaunchedEffect below. PhotoRow's onChanged and done both bump it.
    val reload = remember { mutableIntStateOf(0) }
    // These four flags are passed to contactPanel as mutable state. The dialogs below read
    // editPhone, editEmail and codeSheet, while sendingCode is only handed on.
    val editPhone = remember { mutableStateOf(false) }
    val sendingCode = remember { mutableStateOf(false) }
    val codeSheet = remember { mutableStateOf(false) }
    val editEmail = remember { mutableStateOf(false) }
    // Keyed on the counter, so each increment cancels any load still running and starts a new one.
    LaunchedEffect(reload.intValue) {
        message.value = try {
            // Any other result shape leaves loaded null. On a first load, that fills every field
            // with an empty string.
            val loaded = (container.practiceRepository.callRpc("my_profile", readOnly = true) as? JsonObject)?.get("profile") as? JsonObject
            // A reload after a contact change keeps the fields being edited.
            if (profile.value == null) {
                // Only JSON string values are copied. A number, a JSON null or a missing key
                // leaves the field empty; for example, {"city": null} gives "".
                fields.forEachIndexed { i, (key, _) -> values[i].value = (loaded?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content.orEmpty() }
            }
            // Stored even when null, so the next reload fills the fields again until a real
            // profile arrives.
            profile.value = loaded
            null
        } catch (e: Throwable) {
            // On failure the previous snapshot stays, and only the message changes.
            StringUtils.errorMessage(ChatException.Companion, e)
        }
    }
    AppScaffold(title = "My profile", snackbarHostState = snack, scrollable = false) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Adding or removing a photo bumps reload so that avatar_path is read again.
            item { PhotoRow(contacts, profile.value, scope, snack) { reload.intValue += 1 } }
            item { androidx.compose.foundation.layout.Column {
                fields.forEachIndexed { i, (_, label) ->
                    OutlinedTextField(values[i].value, { values[i].value = it }, label = { Text(label) })
                }
                message.value?.let { Text(it) }
                TextButton(onClick = {
                    if (values[0].value.isBlank()) { message.value = "Enter your name"; return@TextButton }
                    scope.launch {
                        // The try's result replaces the message: either "Profile saved" or the
                        // error text.
                        message.value = try {
                            // All four keys are sent, trimmed, empty ones included, so a cleared
                            // field is saved as "". The save does not bump reload, so the snapshot
                            // keeps its old values.
                            container.userProfileRepository.updateProfile(buildJsonObject {
                                fields.forEachIndexed { i, (key, _) -> put(key, values[i].value.trim()) }
                            })
                            "Profile saved"
                        } catch (e: Throwable) {
                            StringUtils.errorMessage(ChatException.Companion, e)
                        }
                    }
                }) { Text("Save profile") }
                TextButton(onClick = onSignature) { Text("My signature") }
            } }
            // Copies country_code unchanged into a one-key object. It is null while no profile is
            // loaded or when the key is absent.
            val country = profile.value?.get("country_code")?.let { buildJsonObject { put("country_code", it) } }
            // contactPanel adds its own items to this LazyColumn, between the fields and the
            // links.
            contactPanel(contacts, scope, snack, profile.value, country, profile.value != null, editPhone, sendingCode, codeSheet, editEmail)
            item { LinksEditor(contacts, profile.value, scope, snack) }
        }
    }
    if (editPhone.value) {
        // The dialing code is looked up from country_code's text, and null is passed when there is
        // none.
        val dial = dialingCodeFor((profile.value?.get("country_code") as? JsonPrimitive)?.content)
        // The submit result goes back to the dialog as its error text, while also runs done only
        // on a null, successful result.
        CodeDialog("Mobile number", "Mobile number", "Save", { editPhone.value = false }) { number ->
            contacts.setPhoneNumber(dial, number).also { if (it == null) done(editPhone, reload, scope, snack, "Number saved. Verify it by SMS.") }
        }
    }
    if (editEmail.value) {
        // On success this reloads the profile and closes the dialog, the same way as the phone
        // dialog.
        CodeDialog("Personal email", "Personal email", "Save", { editEmail.value = false }) { email ->
            contacts.setPersonalEmail(email).also { if (it == null) done(editEmail, reload, scope, snack, "Email saved") }
        }
    }
    if (codeSheet.value) {
        // A confirmed code closes the sheet and reloads, so the panel can show the verified
        // number.
        CodeDialog("Verify your number", "6-digit code", "Verify", { codeSheet.value = false }) { code ->
            contacts.confirmPhoneOtp(code).also { if (it == null) done(codeSheet, reload, scope, snack, "Your number is verified.") }
        }
    }
}

/** Closes [open], reloads the profile and says [text]. */
private fun done(open: MutableState<Boolean>, reload: androidx.compose.runtime.MutableIntState, scope: CoroutineScope, snack: SnackbarHostState, text: String) {
    // Closing first takes the dialog out of composition before the reload redraws the screen.
    open.value = false
    reload.intValue += 1
    // The snackbar is launched rather than awaited, so done returns while the snackbar is still
    // showing.
    scope.launch { snack.showSnackbar(text) }
}

/** One field and its action; [submit] gives the error to show, or null when it went through. */
@Composable
private fun CodeDialog(title: String, label: String, action: String, onDismiss: () -> Unit, submit: suspend (String) -> String?) {
    // This scope belongs to the dialog and is cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered per appearance of the dialog, so each opening starts with empty input and no
    // error.
    val input = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { scope.launch { error.value = submit(input.value.trim()) } }) { Text(action) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = {
            androidx.compose.foundation.layout.Column {
                OutlinedTextField(input.value, { input.value = it }, label = { Text(label) }, singleLine = true)
                error.value?.let { Text(it) }
            }
        },
    )
}

/**
 * The profile's links, a field for each kind LinkValidator knows, checked as the first commit's
 * links form checks them (the first invalid link stops the save; blank ones are left out) and
 * saved through LinksSaver.
 */
@Composable
private fun LinksEditor(repo: ContactRepository, profile: JsonObject?, scope: CoroutineScope, snack: SnackbarHostState) {
    // The stored links object is the key for the remembered fields. A new snapshot rebuilds them
    // from stored values and drops unsaved edits.
    val stored = profile?.get("links") as? JsonObject
    val fields = remember(stored) {
        // One state per linkHosts entry, keyed by the entry's first component and preset from the
        // stored text or "".
        LinkValidator.linkHosts.associate { (key, _, _) -> key to mutableStateOf((stored?.get(key) as? JsonPrimitive)?.content.orEmpty()) }
    }
    val error = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    androidx.compose.foundation.layout.Column {
        Text("Links", style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
        LinkValidator.linkHosts.forEach { (key, label, _) ->
            OutlinedTextField(fields.getValue(key).value, { fields.getValue(key).value = it }, label = { Text(label) }, singleLine = true)
        }
        // An empty string means there is no error to show.
        if (error.value.isNotEmpty()) Text(error.value)
        TextButton(enabled = !saving.value, onClick = {
            val links = buildJsonObject {
                // Only the key and label are taken from each linkHosts entry.
                for ((key, label) in LinkValidator.linkHosts) {
                    // parseLink gives a value and an error text. The first error returns from the
                    // click handler, so nothing is saved and saving stays false.
                    val (value, invalid) = LinkValidator.parseLink(key, fields.getValue(key).value)
                    if (invalid != null) { error.value = "$label: $invalid"; return@TextButton }
                    // A null value, such as a blank field, leaves that key out of the saved
                    // object.
                    if (value != null) put(key, value)
                }
            }
            error.value = ""
            saving.value = true
            scope.launch {
                // saving is handed to LinksSaver. This code resets it only when the call throws.
                runCatching { LinksSaver(repo, profile ?: JsonObject(emptyMap()), links, saving, scope, snack).run() }
                    .onFailure { saving.value = false; error.value = StringUtils.errorMessage(ChatException.Companion, it) }
            }
        }) { Text("Save links") }
    }
}

/** The profile photo from the avatars bucket (or the name's initial), taken with the camera or removed. */
@Composable
private fun PhotoRow(repo: ContactRepository, profile: JsonObject?, scope: CoroutineScope, snack: SnackbarHostState, onChanged: () -> Unit) {
    val container = StoreHolder.store.current
    // Only a JSON string counts as a photo path. Anything else shows the initial and "Take photo".
    val path = (profile?.get("avatar_path") as? JsonPrimitive)?.takeIf { it.isString }?.content
    // Keyed on path, so the image is downloaded again only when the path changes. A failed
    // download or an undecodable byte array gives null, which shows the initial.
    val photo = androidx.compose.runtime.produceState<androidx.compose.ui.graphics.ImageBitmap?>(null, path) {
        value = path?.let { p ->
            runCatching { app.account.status.StorageRepository(container).downloadFile(p, "avatars") }.getOrNull()
                ?.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
        }
    }
    // Built from the current view on every recomposition.
    val haptics = app.ai.ui.HapticHelper(androidx.compose.ui.platform.LocalView.current, true)
    // An adapter whose onClose calls onChanged, so an upload can trigger the profile reload. It is
    // remembered per onChanged.
    val updated = remember(onChanged) {
        object : app.action.EventListener {
            override fun onClose() = onChanged()
            override fun onIndex(index: Int) = Unit
            override fun onMessage(text: String?) = Unit
        }
    }
    val camera = app.ui3.rememberCameraCapture { bitmap ->
        val bytes = bitmap?.let { java.io.ByteArrayOutputStream().also { out -> it.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out) }.toByteArray() }
        if (bytes != null) scope.launch { uploadPickedPhoto(repo, scope, snack, profile ?: JsonObject(emptyMap()), bytes, haptics, false, updated) }
    }
    androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        val image = photo.value
        if (image != null) {
            androidx.compose.foundation.Image(image, "Your profile photo", Modifier.size(72.dp).clip(CircleShape))
        } else {
            // Shows the first character of the name in upper case, or "?" when the name is missing
            // or not a string. An empty name shows nothing.
            Text(((profile?.get("full_name") as? JsonPrimitive)?.takeIf { it.isString }?.content?.take(1)?.uppercase() ?: "?"), Modifier.size(72.dp))
        }
        TextButton(onClick = { camera.launch(null) }) { Text(if (path == null) "Take photo" else "Change photo") }
        if (path != null && profile != null) {
            // runCatching swallows a failed removal, so onChanged still runs and reloads either
            // way.
            TextButton(onClick = { scope.launch { runCatching { PhotoRemovalHandler(repo, profile, scope, snack).remove() }; onChanged() } }) { Text("Remove photo") }
        }
    }
}
