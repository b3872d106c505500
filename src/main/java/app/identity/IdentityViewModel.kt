/*
 * Drives a multi-step identity wizard around one WizardUi state flow, which is filled at startup
 * by loadPersonalDetails and changed only through update. The query methods read the loaded
 * Identity to decide which steps and document sides apply. In retake mode, both the step list and
 * the allowed sides come from the request's retake_steps list instead of the full flow. Until data
 * loads, most queries fall back to defaults.
 */
package app.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.status.JsonFieldReader
import app.data.load.EmptyState
import app.data.remote.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

class IdentityViewModel(
    c: AppContainer,
    private val retakeEnabled: Boolean,
    private val claimed: Boolean,
) : ViewModel() {
    private val repository = IdentityRepository(c)

    private val state = MutableStateFlow(
        WizardUi(
            me = EmptyState,
            step = 0,
            consent = false,
            legal = "",
            dob = null,
            nat = "IN",
            idType = "",
            front = null,
            noBack = null,
            scanning = false,
            selfies = emptyList(),
            photo = null,
            photoFromSelfie = true,
            photoShot = null,
            photoHint = null,
            notice = null,
            busy = false,
        )
    )
    val uiState: StateFlow<WizardUi> = state.asStateFlow()

    init {
        // loadPersonalDetails(repository) yields a function that is handed this view model's
        // update, so loaded data reaches the state the same way user edits do.
        viewModelScope.launch { loadPersonalDetails(repository)(::update) }
    }

    fun currentCategory(): String? {
        // Returns null until data has loaded. A missing matching entry, or a blank or literal
        // "null" category, also gives null.
        val me = state.value.me.dataOrNull() ?: return null
        // First id type whose non-empty "code" matches the selected id type
        val entry = me.idTypes.firstOrNull { item ->
            val code = (item?.get("code") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
            code?.takeIf { it.isNotEmpty() && it != "null" } == state.value.idType
        }
        val category = (entry?.get("category") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        return category?.takeIf { it.isNotEmpty() && it != "null" }
    }

    /**
     * Locked only when the loaded identity is locked and the screen was not opened as claimed.
     * Before loading, it reports unlocked.
     */
    fun isLocked(): Boolean = state.value.me.dataOrNull()?.let { it.locked && !claimed } ?: false

    /**
     * Needs both the retake flag and a loaded status of retake.
     */
    fun isRetake(): Boolean = retakeEnabled && state.value.me.dataOrNull()?.status == "retake"

    fun canGoBack(): Boolean {
        val category = currentCategory()
        // The passport category never offers a back side, even in retake mode. Outside retake,
        // every other category allows it.
        if (category == "passport") return false
        if (!isRetake()) return true
        val me = state.value.me.dataOrNull()
        return (me?.let { JsonFieldReader.getStringList("retake_steps", it.request) } ?: emptyList()).contains("back")
    }

    fun canGoFront(): Boolean {
        if (!isRetake()) return true
        val me = state.value.me.dataOrNull()
        return (me?.let { JsonFieldReader.getStringList("retake_steps", it.request) } ?: emptyList()).contains("front")
    }

    /**
     * The step is floored at 0, and any notice is cleared on the way back.
     */
    fun goBack() = update { it.copy(step = (it.step - 1).coerceAtLeast(0), notice = null) }

    fun update(transform: (WizardUi) -> WizardUi) = state.update(transform)

    fun getSteps(): List<String> {
        // Before data loads, only intro is shown. Example: retake_steps of back and selfie give
        // id, selfie, review, while an empty list gives only review.
        val me = state.value.me.dataOrNull() ?: return listOf("intro")
        if (!isRetake()) {
            return listOf("intro", "basics", "id", "selfie", "photo", "review")
        }
        val steps = JsonFieldReader.getStringList("retake_steps", me.request)
        return buildList {
            if (steps.contains("front") || steps.contains("back")) { this.add("id") }
            if (steps.contains("selfie")) { this.add("selfie") }
            this.add("review")
        }
    }
}
