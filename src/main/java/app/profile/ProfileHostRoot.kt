package app.profile

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ai.chat.ChatException
import app.data.remote.StoreHolder
import app.ui.AppScaffold
import app.util.StringUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The profile editor's host (written from ProfileNavFeature's call; the first commit's editor body
 * waits on names declared nowhere): the signed-in user's name, headline, about and city from
 * my_profile, saved to `profiles` through the container's ProfileRepository; a link to the signature.
 */
@Composable
fun ProfileHostRoot(onSignature: () -> Unit) {
    val container = StoreHolder.store.current
    val scope = rememberCoroutineScope()
    val fields = listOf("full_name" to "Full name", "headline" to "Headline", "bio" to "About you", "city" to "City")
    val values = remember { fields.map { mutableStateOf("") } }
    val message = remember { mutableStateOf<String?>("Loading\u2026") }
    LaunchedEffect(Unit) {
        message.value = try {
            val profile = (container.practiceRepository.callRpc("my_profile", readOnly = true) as? JsonObject)?.get("profile") as? JsonObject
            fields.forEachIndexed { i, (key, _) -> values[i].value = (profile?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content.orEmpty() }
            null
        } catch (e: Throwable) {
            StringUtils.errorMessage(ChatException.Companion, e)
        }
    }
    AppScaffold(title = "My profile") {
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
    }
}
