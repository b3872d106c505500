package app.profile2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.account.status.JsonFieldReader
import app.ui.components.StatusChip
import app.ui.theme.AppPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

// The contact panel's pieces, written from app/profile2/ContactDetailsPanel.kt's calls.

/** The receiver of a panel's rows. */
internal typealias PanelScope = ColumnScope

/** The tone of a status chip. */
internal typealias OneTone = AppPalette

/** app.ui3's panel with its rows [spacing] apart. */
@Composable
internal fun OcPanel(spacing: Dp, content: @Composable PanelScope.() -> Unit) =
    app.ui3.OcPanel(spacing = spacing.value.toInt(), content = content)

@Composable
internal fun Caption(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)

internal fun str(key: String, json: JsonObject?): String? = JsonFieldReader.getString(key, json)

@Composable
internal fun OneStatusChip(text: String, tone: OneTone) = StatusChip(text, tone)

/** Opens an editor's sheet; without edit rights it says so instead. */
internal fun openEditor(canEdit: Boolean, open: MutableState<Boolean>, scope: CoroutineScope, snack: SnackbarHostState) {
    if (canEdit) open.value = true else scope.launch { snack.showSnackbar("You can't edit this profile.") }
}

/** Asks for an SMS code for the saved number; the code sheet opens once it is sent. */
internal fun startPhoneVerification(
    scope: CoroutineScope,
    sendingCode: MutableState<Boolean>,
    repo: ProfileRepository,
    snack: SnackbarHostState,
    codeSheet: MutableState<Boolean>,
) {
    scope.launch {
        sendingCode.value = true
        val (masked, error) = repo.requestPhoneOtp()
        sendingCode.value = false
        if (masked != null) codeSheet.value = true
        snack.showSnackbar(if (masked != null) "We sent a code to $masked." else error.orEmpty())
    }
}

@Composable
internal fun VerifyLabel(sending: MutableState<Boolean>) = Text(if (sending.value) "Sending code\u2026" else "Verify by SMS")

/** The profile repository under the name the profile's savers (LinksSaver) take it by. */
typealias LinkStore = ProfileRepository

/** A snackbar message, as the photo upload (PhotoUploadContinuation.kt) shows its outcome. */
internal fun showSnack(scope: CoroutineScope, snack: SnackbarHostState, message: String?) {
    scope.launch { snack.showSnackbar(message.orEmpty()) }
}

/** [ProfileRepository.deleteAvatar] under the name PhotoRemovalHandler calls. */
suspend fun ProfileRepository.deletePhoto(serverFilter: JsonObject?) = deleteAvatar(serverFilter)
