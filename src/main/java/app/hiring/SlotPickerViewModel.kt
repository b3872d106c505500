/*
 * Holds the interview-scheduling form in one StateFlow, which starts from fixed defaults and loads
 * availability once when the view model is created. Edits go through updateState or toggleSlot,
 * and both use atomic update so that concurrent edits don't overwrite each other. buildSlots reads
 * whatever availability has loaded so far.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dates.QbDateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loadstate.Loading

class SlotPickerViewModel(
    val repository: CampaignRepository,
    val app: String,
    val source: String?,
) : ViewModel() {

    internal val _uiState =
        MutableStateFlow(
            ScheduleUiState(
                Loading,
                emptySet(),
                null,
                false,
                emptyList(),
                "Interview",
                "technical",
                "online",
                60,
                48,
                "",
                false,
                null,
                false,
            ),
        )
    val uiState: StateFlow<ScheduleUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { loadAvailability() }
    }

    /** The interviewers' intersection, in the scheduler grid's coordinates. */
    fun buildSlots(): List<SlotRange> {
        val availability = _uiState.value.availability ?: return emptyList()
        // An entry whose start or end fails to parse is dropped instead of failing the whole list.
        // Before availability has loaded, the result is empty.
        return availability.interviewers.mapNotNull { slot ->
            val start = QbDateUtils.parseInstant(slot.start)
            val end = QbDateUtils.parseInstant(slot.end)
            if (start != null && end != null) SlotRange(startsAt = start, endsAt = end) else null
        }
    }

    fun updateState(transform: ScheduleUiState.() -> ScheduleUiState) {
        // The error is cleared after the transform runs, so any error the transform itself sets is
        // discarded.
        _uiState.update { it.transform().copy(error = null) }
    }

    fun toggleSlot(s: TimeSlot) {
        _uiState.update { state ->
            val contains = s in state.slots
            // Adding keeps at most 8 slots, the lowest by ordinal. With ordinals 1–8 chosen,
            // adding 9 leaves the set unchanged, while adding 0 drops 8.
            val updated =
                if (contains) {
                    state.slots - s
                } else {
                    (state.slots + s).sortedBy { it.ordinal }.take(8)
                }
            state.copy(slots = updated)
        }
    }

}
