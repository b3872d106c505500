/*
 * Uploads picked image bytes as the avatar, then reports the outcome through haptics and a
 * snackbar. onUpdated fires only after a successful upload.
 */
package app.profile2

import androidx.compose.material3.SnackbarHostState
import app.action.EventListener
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

internal suspend fun uploadPickedPhoto(
    repo: ProfileRepository,
    scope: CoroutineScope,
    snack: SnackbarHostState,
    profile: JsonObject,
    bytes: ByteArray,
    haptics: HapticHelper,
    isPortfolio: Boolean,
    onUpdated: EventListener,
) {
    runCatching { repo.uploadAvatar(profile, bytes) }
        .onSuccess {
            haptics.success()
            // Portfolio photos also remind the user to re-verify their ID.
            showSnack(scope, snack, if (isPortfolio) "Photo updated. Re-verify your ID from One-Career ID." else "Photo updated")
            onUpdated.fire()
        }
        .onFailure {
            haptics.error()
            // The shown text comes from the failure converted by ChatException.from.
            showSnack(scope, snack, ChatException.from(it).message)
        }
}
