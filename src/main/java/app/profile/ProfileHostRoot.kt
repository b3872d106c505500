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
import androidx.compose.ui.Modifier
import app.ai.chat.ChatException
import app.analytics.dialingCodeFor
import app.data.remote.StoreHolder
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
 * and the first commit's contact panel (app/profile2/ContactDetailsPanel.kt) with the mobile number's
 * editor and its SMS code sheet over app/profile2/ProfileRepository.
 */
@Composable
fun ProfileHostRoot(onSignature: () -> Unit) {
    val container = StoreHolder.store.current
    val scope = rememberCoroutineScope()
    val snack = remember { SnackbarHostState() }
    val contacts = remember { ContactRepository(container) }
    val fields = listOf("full_name" to "Full name", "headline" to "Headline", "bio" to "About you", "city" to "City")
    val values = remember { fields.map { mutableStateOf("") } }
    val message = remember { mutableStateOf<String?>("Loading\u2026") }
    val profile = remember { mutableStateOf<JsonObject?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    val editPhone = remember { mutableStateOf(false) }
    val sendingCode = remember { mutableStateOf(false) }
    val codeSheet = remember { mutableStateOf(false) }
    val editEmail = remember { mutableStateOf(false) }
    LaunchedEffect(reload.intValue) {
        message.value = try {
            val loaded = (container.practiceRepository.callRpc("my_profile", readOnly = true) as? JsonObject)?.get("profile") as? JsonObject
            // A reload after a contact change keeps the fields being edited.
            if (profile.value == null) {
                fields.forEachIndexed { i, (key, _) -> values[i].value = (loaded?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content.orEmpty() }
            }
            profile.value = loaded
            null
        } catch (e: Throwable) {
            StringUtils.errorMessage(ChatException.Companion, e)
        }
    }
    AppScaffold(title = "My profile", snackbarHostState = snack, scrollable = false) {
        LazyColumn(Modifier.fillMaxSize()) {
            item { androidx.compose.foundation.layout.Column {
                fields.forEachIndexed { i, (_, label) ->
                    OutlinedTextField(values[i].value, { values[i].value = it }, label = { Text(label) })
                }
                message.value?.let { Text(it) }
                TextButton(onClick = {
                    if (values[0].value.isBlank()) { message.value = "Enter your name"; return@TextButton }
                    scope.launch {
                        message.value = try {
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
            val country = profile.value?.get("country_code")?.let { buildJsonObject { put("country_code", it) } }
            contactPanel(contacts, scope, snack, profile.value, country, profile.value != null, editPhone, sendingCode, codeSheet, editEmail)
        }
    }
    if (editPhone.value) {
        val dial = dialingCodeFor((profile.value?.get("country_code") as? JsonPrimitive)?.content)
        CodeDialog("Mobile number", "Mobile number", "Save", { editPhone.value = false }) { number ->
            contacts.setPhoneNumber(dial, number).also { if (it == null) done(editPhone, reload, scope, snack, "Number saved. Verify it by SMS.") }
        }
    }
    if (codeSheet.value) {
        CodeDialog("Verify your number", "6-digit code", "Verify", { codeSheet.value = false }) { code ->
            contacts.confirmPhoneOtp(code).also { if (it == null) done(codeSheet, reload, scope, snack, "Your number is verified.") }
        }
    }
}

/** Closes [open], reloads the profile and says [text]. */
private fun done(open: MutableState<Boolean>, reload: androidx.compose.runtime.MutableIntState, scope: CoroutineScope, snack: SnackbarHostState, text: String) {
    open.value = false
    reload.intValue += 1
    scope.launch { snack.showSnackbar(text) }
}

/** One field and its action; [submit] gives the error to show, or null when it went through. */
@Composable
private fun CodeDialog(title: String, label: String, action: String, onDismiss: () -> Unit, submit: suspend (String) -> String?) {
    val scope = rememberCoroutineScope()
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
