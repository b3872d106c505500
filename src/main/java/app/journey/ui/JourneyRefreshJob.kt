/*
 * Reloads all journey screen state and applies it in one state update, or records the mapped error
 * when loading fails. The repository's cache timestamp is cleared first, and whatever value it
 * holds after loading becomes lastSyncEpochMillis.
 */
package app.journey.ui

import app.ai.chat.ErrorMapper
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

private suspend fun refreshJob(vm: JourneyViewModel, retainClarifications: Boolean) {
    vm.repository.cachedAtEpochMillis = null
    // coroutineScope waits for every child that loadState starts, and a failing child fails the
    // whole load.
    runCatching { coroutineScope { loadState(vm) } }
        .mapCatching { l ->
            vm.stateFlow.update {
                // todayDate uses the detail window's today only when it has at least ten
                // characters, and otherwise falls back to the device's current ISO date.
                it.copy(
                    loading = false, syncing = false,
                    goals = l.life, allJourneys = l.journeys,
                    selectedId = l.selected, detail = l.detail,
                    // While loading with a selected journey, the story tab switches to the plan tab.
                    tab = if (it.loading && l.selected != null && it.focusItemId == null &&
                        it.tab == JourneyMode.STORY && !retainClarifications
                    ) JourneyMode.PLAN else it.tab,
                    todayDate = l.detail?.window?.today?.takeIf { d -> d.length >= 10 } ?: LocalDate.now().toString(),
                    seenMilestoneKeys = l.detail?.plan?.proposal?.let { pp -> pendingMilestoneKeys(pp) }.orEmpty(),
                    lastSyncEpochMillis = vm.repository.cachedAtEpochMillis,
                )
            }
        }
        .onFailure {
            if (it is CancellationException) throw it
            val m = ErrorMapper.toAppException(it)
            // With no goals and no journeys loaded, panelError stays null and only error is set,
            // while with data already on screen the message also shows in the panel.
            vm.stateFlow.update { s ->
                s.copy(
                    loading = false, syncing = false,
                    panelError = if (s.goals.items.isEmpty() && s.allJourneys.isEmpty()) null else m.message,
                    error = m,
                )
            }
        }
}
