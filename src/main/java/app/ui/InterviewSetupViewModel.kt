/*
 * Holds the interview-setup form in one StateFlow that starts from fixed defaults and receives
 * campus availability from a single repository fetch launched at creation. Callers change the form
 * through update, which applies their transform and then clears the error. toggleSelection edits
 * the chosen slots. availableSlots is recomputed from the current availability each time it is
 * read.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.load.EmptyState
import app.display.parseInstant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Owns the interview-setup form: the availability, the slot selection, and the
 * message fields.
 */
class InterviewSetupViewModel(
    private val repository: OrgRepository,
    private val app: String,
    private val source: String?,
) : ViewModel() {
    private val _scaffold =
        MutableStateFlow(
            InterviewSetupState(
                EmptyState,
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
    val scaffold: StateFlow<InterviewSetupState> = _scaffold.asStateFlow()

    init {
        viewModelScope.launch {
            val loaded = repository.campusAvailability(app)
            // This goes through update, so the arrival of availability also clears any error that
            // was set before it.
            update { copy(availability = loaded) }
        }
    }

    /** The availability's busy periods; entries whose times don't parse are skipped. */
    val availableSlots: List<BusySlot>
        get() =
            _scaffold.value.availability?.busy.orEmpty().mapNotNull {
                val s = parseInstant(it.start)
                val e = parseInstant(it.end)
                if (s != null && e != null) BusySlot(s, e) else null
            }

    fun update(transform: InterviewSetupState.() -> InterviewSetupState) {
        // The error is cleared after the transform runs, so a transform that sets an error has it
        // wiped straight away, and an existing error lasts only until the next edit.
        _scaffold.update { it.transform().copy(error = null) }
    }

    /** Adds or removes a slot; the selection stays sorted and holds at most 8 slots. */
    fun toggleSelection(s: SlotDraft) {
        _scaffold.update { state ->
            state.copy(
                selected =
                    if (s in state.selected) {
                        // Removal keeps the existing order, which is already sorted.
                        state.selected - s
                    } else {
                        (
                            state.selected +
                                s
                        ).sortedBy { it.start }.take(8)
                    },
            )
        }
    }
}
