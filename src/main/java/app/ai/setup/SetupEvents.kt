package app.ai.setup

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.ai.ui.HapticHelper
import app.ui3.PickerUtils
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

// The AI setup view model's events that the screen calls and ReviewViewModel.kt does not hold
// (written from their calls in AiSetupScreen.kt and ReviewViewModel.kt).

/** Reads a picked document and uploads it ([markReady]); it shows as uploading until then. */
internal fun ReviewViewModel.readUri(context: Context, uri: Uri) {
    val file = PickerUtils.readUriContent(context, uri)
    if (file == null) {
        stateFlow.update { it.copy(message = "Couldn't read that file.", isError = true) }
        return
    }
    val id = UUID.randomUUID().toString()
    stateFlow.update { it.copy(items = it.items + ActionType(id, file.name, "uploading")) }
    viewModelScope.launch { markReady(file, id) }
}

/** Keeps the user's [value] for [key] of [item]; saving sends it with the accepted proposals. */
internal fun ReviewViewModel.updateField(item: Proposal, key: String, value: String) = stateFlow.update { s ->
    val edits = (s.ratings[item.index] ?: emptyMap()) + (key to JsonPrimitive(value))
    s.copy(ratings = s.ratings + (item.index to edits))
}

/** Ticks or unticks a proposal for saving. */
internal fun ReviewViewModel.select(item: Proposal, selected: Boolean) = stateFlow.update { s ->
    s.copy(selections = s.selections + (item.index to selected))
}

/** Follows the loaded account summary and keeps its completeness in the screen's state. */
internal suspend fun ReviewViewModel.collectIntake() {
    uiState.collect { loaded -> loaded.data?.let { summary -> stateFlow.update { it.copy(percent = summary.count) } } }
}

/** The haptic as AI finishes reading: a confirm when it found something, a reject on an error. */
internal object DismissEffect {
    fun run(haptics: HapticHelper, state: FormState) {
        if (state.thinking) return
        if (state.isError) haptics.reject() else if (state.intake != null) haptics.confirm()
    }
}
