/*
 * Draws one part of the candidate scheduling form, picked by an integer, reading the current
 * ScheduleUiState from a shared MutableState and sending edits to SlotPickerViewModel through
 * callback objects. Sections 4 and 8 are composite: they draw a title and then build new instances
 * of this class with indices 3, or 5 to 7, inside FlowRows, so each chip group can also be drawn
 * on its own. Each chip shows as selected when its value equals the matching state field. Any
 * index not matched, such as 9 or -1, falls to the else branch.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms.StateLabels
import app.meet.TextComposables
import app.screens.ItemRowComposables
import app.ui.lists.ActionButton
import app.ui.lists.AppButton
import app.ui.lists.AppProgressIndicator
import app.ui.lists.ChipButton

/**
 * Content of one section of the candidate scheduling form; [sectionIndex] selects the section.
 */
internal class CandidateFormSections(
    private val viewModel: SlotPickerViewModel,
    private val stateHolder: MutableState<app.hiring.ScheduleUiState>,
    private val sectionIndex: Int
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (sectionIndex) {
            0 -> {
                val state = stateHolder.value
                // The callback is remembered with viewModel as its key, so it is rebuilt only when
                // the view model changes. Its integer, 1 here and 0 in the title section, lets one
                // callback class serve both text fields.
                ActionButton.TextInput(
                    state.note,
                    remember(viewModel) { CandidateCallbacks(viewModel, 1) },
                    androidx.compose.foundation.layout.c_2.d(Modifier, 1f),
                    label = FieldLabels.noteLabel,
                    minLines = 2
                )
            }

            1 -> {
                // Builds the label from the slot count: a size of 1 gives "Send 1 time to the
                // candidate", and a size of 3 gives "Send 3 times to the candidate". Sending is
                // enabled only when at least one slot and at least one participant exist.
                EmptyState.SubmitButton(
                    "Send ${stateHolder.value.selectedSlots.size} time${(if (stateHolder.value.selectedSlots.size == 1) "" else "s")} to the candidate",
                    onAction = viewModel::send,
                    loading = stateHolder.value.sending,
                    enabled = stateHolder.value.selectedSlots.isNotEmpty() && stateHolder.value.participants.isNotEmpty()
                )
            }

            2 -> {
                ActionButton.TextInput(
                    stateHolder.value.title,
                    remember(viewModel) { CandidateCallbacks(viewModel, 0) },
                    androidx.compose.foundation.layout.c_2.d(Modifier, 1f),
                    label = FieldLabels.titleLabel
                )
            }

            3 -> {
                // Each pair holds the value stored in state first and the shown label second.
                val iterator = FormSectionLabels.roundTypes.iterator()
                while (iterator.hasNext()) {
                    val option = iterator.next()
                    val value = option.first
                    // The callback is keyed on both viewModel and value, so each chip keeps its
                    // own callback across recompositions.
                    ChipButton.Chip(
                        stateHolder.value.roundType == value,
                        remember(viewModel, value) { OptionSelectCallback(viewModel, value, 0) },
                        { TextComposables(option.second, 25)() }
                    )
                }
            }

            4 -> {
                EmptyState.SectionTitle("Round type")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Creates a fresh section-3 instance on every composition and passes the
                    // FlowRow scope as its argument.
                    CandidateFormSections(viewModel, stateHolder, 3)(this)
                }
            }

            // Stacks three chip rows in order: mode (5), length (6), then hold (7).
            8 -> {
                EmptyState.SectionTitle("Mode · length · hold")
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    CandidateFormSections(viewModel, stateHolder, 5)(this)
                }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    CandidateFormSections(viewModel, stateHolder, 6)(this)
                }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    CandidateFormSections(viewModel, stateHolder, 7)(this)
                }
            }

            // These fixed mode values are compared directly with state.mode, so they must match
            // the strings the view model stores.
            5 -> {
                val modeOptions = listOf(
                    Pair("online", "Online"),
                    Pair("onsite", "In person"),
                    Pair("phone", "Phone")
                )
                for (option in modeOptions) {
                    val value = option.first
                    ChipButton.Chip(
                        stateHolder.value.mode == value,
                        remember(viewModel, value) { OptionSelectCallback(viewModel, value, 1) },
                        { TextComposables(option.second, 26)() }
                    )
                }
            }

            6 -> {
                // Length and hold both use ScaleSelectCallback. Length passes 0 and hold passes 1
                // to tell the two fields apart.
                for (value in FormOptionValues.lengths) {
                    ChipButton.Chip(
                        stateHolder.value.length == value,
                        remember(viewModel, value) { ScaleSelectCallback(viewModel, value, 0) },
                        { ItemRowComposables(value, 11)() }
                    )
                }
            }

            7 -> {
                for (value in FormOptionValues.holds) {
                    ChipButton.Chip(
                        stateHolder.value.hold == value,
                        remember(viewModel, value) { ScaleSelectCallback(viewModel, value, 1) },
                        { ItemRowComposables(value, 12)() }
                    )
                }
            }

            else -> {
                // The check button is disabled while a check is running or when there are no
                // participants, which blocks repeated taps during a check.
                AppButton.Button(
                    viewModel::check,
                    androidx.compose.foundation.layout.c_2.d(Modifier, 1f),
                    stateHolder.value.participants.isNotEmpty() && !stateHolder.value.checking
                ) {
                    StateLabels(stateHolder, 24)()
                }
                // The progress bar appears only while checking is true, below the button.
                if (stateHolder.value.checking) {
                    AppProgressIndicator.Bar(
                        androidx.compose.foundation.layout.c_2.d(Modifier, 1f)
                    )
                }
            }
        }
    }
}
