/*
 * Holds the identity wizard's UI state in a state flow and loads the identity data once when
 * created. While no loaded data is available, the steps are just intro, and the lock and retake
 * checks return false. Retake mode needs both the constructor flag and a loaded status of retake.
 * It shortens the steps and limits back and forward to the sides listed in the request's
 * retake_steps.
 */
package app.idcard

import app.di.AppContainer
import app.me.getStringList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

class IdentityViewModel(
    container: AppContainer,
    val retake: Boolean,
    val skipLock: Boolean,
) : ViewModel() {
    val repository = IdentityRepository(container)

    private val _state = MutableStateFlow(WizardUi())
    val stateFlow = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val loaded = repository.load()

            // Only the data field changes in copy, so fields set earlier through update are kept.
            _state.update { s ->
                s.copy(data = loaded)
            }
        }
    }

    fun update(transform: (WizardUi) -> WizardUi) {
        _state.update(transform)
    }

    fun getSteps(): List<String> {
        val data = _state.value.data.getOrNull() ?: return listOf("intro")

        // If this is a retake, we need shortened steps.
        if (isRetake()) {
            // Example: retake_steps of front and selfie gives id, selfie, review. Front and back
            // both map to the single id step.
            val steps = getStringList("retake_steps", data.request)
            return buildList {
                if ("front" in steps || "back" in steps) {
                    add("id")
                }

                if ("selfie" in steps) {
                    add("selfie")
                }

                add("review")
            }
        }

        // These are the normal steps.
        return listOf(
            "intro",
            "basics",
            "id",
            "selfie",
            "photo",
            "review",
        )
    }

    // Category of the ID type whose code matches the selected one.
    fun getCategory(): String? {
        val data = _state.value.data.getOrNull() ?: return null

        val idType = data
            .idTypes
            .firstOrNull {
                // A missing, JSON null, empty or literal "null" code becomes null, so such an
                // entry cannot match a non-null selection.
                val code = (it?.get("code") as? JsonPrimitive)
                    ?.takeIf { primitive -> primitive !is JsonNull }
                    ?.content
                    ?.takeIf { text -> text.isNotEmpty() && text != "null" }
                code == _state.value.idType
            }

        // The category is cleaned the same way. No matching type or no usable category gives null.
        return (idType?.get("category") as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
    }

    fun isLocked(): Boolean {
        val data = _state.value.data.getOrNull() ?: return false
        // skipLock overrides the loaded lock flag.
        return data.locked && !skipLock
    }

    fun isRetake(): Boolean = retake && _state.value.data.getOrNull()?.status == "retake"

    fun canGoBack(): Boolean {
        // If this is a passport related wizard, back is disabled.
        val category = getCategory()
        val isPass = category == "passport"

        if (!isRetake()) {
            // Outside a retake, back is allowed for every category except passport.
            return !isPass
        }

        // On a retake, back is only allowed when the back side is retaken.
        val data = _state.value.data.getOrNull() ?: return false

        val steps = getStringList("retake_steps", data.request)
        return !isPass && "back" in steps
    }

    fun canGoForward(): Boolean {
        if (!isRetake()) {
            return true
        }

        // On a retake, forward is only allowed when the front side is retaken.
        val data = _state.value.data.getOrNull() ?: return false

        // On a retake with no loaded data, both back and forward return false.
        val steps = getStringList("retake_steps", data.request)
        return "front" in steps
    }

    fun previousStep() {
        _state.update {
            // Clamps at zero, so on the first step this leaves step at 0. No upper bound is
            // applied here.
            val target = if (it.step - 1 >= 0) it.step - 1 else 0
            it.copy(step = target)
        }
    }
}
