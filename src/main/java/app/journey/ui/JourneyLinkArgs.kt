package app.journey.ui

import app.journey.ui2.JourneyHelper
import app.journey.ui2.JourneyTab
import app.journey.ui2.JourneyViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Link arguments waiting for the journey screen (journey, tab, item, f). */
object JourneyLinkArgs {
    val pending = MutableStateFlow<Map<String, String?>?>(null)

    /**
     * Hands the pending arguments to [vm] once and clears them, as the left-out
     * app/ui/semantics/StateCollector.kt (kind 7) does with EmptyStatePlaceholder.pendingArgs: a
     * tab wins, an item alone opens the plan; a journey id of 36 hex digits or hyphens is selected.
     */
    fun applyTo(vm: JourneyViewModel) {
        val params = pending.value ?: return
        pending.value = null
        val journey = params["journey"]?.takeIf { Regex("^[0-9a-fA-F-]{36}$").matches(it) }
        vm._ui.update { s ->
            s.copy(
                tab = when {
                    params["tab"] == "story" -> JourneyTab.STORY
                    params["tab"] == "plan" -> JourneyTab.PLAN
                    params["item"] != null -> JourneyTab.PLAN
                    else -> s.tab
                },
                focusItem = params["item"] ?: s.focusItem,
                filter = params["f"]?.takeIf { f -> JourneyHelper.filterOptions.any { it.first == f } } ?: s.filter,
            )
        }
        journey?.let { if (it != vm.uiStateFlow.value.selectedId) vm.select(it) }
    }
}
