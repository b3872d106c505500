/*
 * Saves the edited record through the identity repository and then reacts to the result. On
 * success it gives haptic feedback, shows a save message and goes home. On failure it shows an
 * error and lets the user save again.
 */
package app.records

import A0.MutableState
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import app.analytics.failureOf
import app.data.LocalRecord
import app.feature.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import w0.SnackbarHostState

private suspend fun submitRequest(
    scope: CoroutineScope,
    identityRepository: IdentityRepository,
    username: String,
    password: String,
    profile: MutableState<LocalRecord?>,
    fields: MutableState<Map<String, String?>>,
    isCurrent: MutableState<Boolean>,
    haptics: HapticHelper,
    snackbarHost: SnackbarHostState?,
    signedIn: Boolean,
    navigator: Navigator,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
) {
    runCatching {
        // The previous JSON (null if no profile is loaded) is passed along with a new record built
        // from the current fields and flag.
        identityRepository.upsertRecord(
            username,
            password,
            profile.value?.json as JsonObject?,
            RecordTypes.buildRecordJson(username, fields.value, isCurrent.value),
        )
    }.onSuccess {
        haptics.confirm()
        snackbarHost?.let { host ->
            scope.launch { showSaveStatus(host, signedIn) }
        }
        navigator.openHome()
    }.onFailure {
        error.value = ChatException.failureOf(it)
        // The saving flag is cleared only here. On success it stays set while the screen leaves.
        saving.value = false
    }
}
