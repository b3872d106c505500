/*
 * Adds the round form to a lazy list as six items: two text fields, three groups of choice chips,
 * a check button with a progress bar, and a send button. Each control gets its visible value or
 * selection from the FilterState snapshot. Each control hands its action to a callback object
 * built from the model, the chosen option and a small selector number. The check and send buttons
 * call the model directly, and their enabled state is derived from the availability, chosen,
 * checking and sending fields.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list items of the round form; every item reads the current value of the state.
@OptIn(ExperimentalLayoutApi::class)
fun LazyListScope.roundFormContent(
    state: State<FilterState>,
    model: DashboardModel,
) {
    item {
        // The text comes from the state, so an edit shows only once StringCallback with selector 0
        // has led to a new state value.
        OutlinedTextField(
            value = state.value.title,
            onValueChange = StringCallback(model, 0),
            modifier = Modifier.fillMaxWidth(),
            label = FieldLabels.title,
        )
    }
    item {
        // Uses StringCallback with selector 1 to tell this field apart from the title field, and
        // starts at two lines high.
        OutlinedTextField(
            value = state.value.company,
            onValueChange = StringCallback(model, 1),
            modifier = Modifier.fillMaxWidth(),
            label = FieldLabels.company,
            minLines = 2,
        )
    }
    item {
        CallOut("Round type")
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Each stage is destructured into a value and a label. A chip shows as selected only
            // when its value equals roundType, so at most one chip is marked unless stage values
            // repeat.
            StepLabel.stages.forEach { (value, label) ->
                FilterChip(
                    selected = state.value.roundType == value,
                    onClick = PipelineStateUpdater(
                        model,
                        value,
                        0,
                    ),
                    label = {
                        StepLabel(label)
                    },
                )
            }
        }
    }
    item {
        CallOut("Mode · length · hold")
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The first string of each pair is the value compared with mode and passed to
            // PipelineStateUpdater. The second is only the visible label. PipelineStateUpdater
            // gets selector 1 here, against 0 for round types.
            listOf(
                "online" to "Online",
                "onsite" to "In person",
                "phone" to "Phone",
            ).forEach { (interviewMode, label) ->
                FilterChip(
                    selected = state.value.mode == interviewMode,
                    onClick = PipelineStateUpdater(
                        model,
                        interviewMode,
                        1,
                    ),
                    label = {
                        StepLabel(label)
                    },
                )
            }
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The same option object is the selection key, the StateUpdateTask argument with
            // selector 0, and the chip label.
            DurationPresets.minuteDurations.forEach { option ->
                FilterChip(
                    selected = state.value.duration == option,
                    onClick = StateUpdateTask(
                        model,
                        option,
                        0,
                    ),
                    label = {
                        StepLabel(option)
                    },
                )
            }
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Works like the duration row, but compares against hold and uses selector 1.
            DurationPresets.hourDurations.forEach { option ->
                FilterChip(
                    selected = state.value.hold == option,
                    onClick = StateUpdateTask(
                        model,
                        option,
                        1,
                    ),
                    label = {
                        StepLabel(option)
                    },
                )
            }
        }
    }
    item {
        Button(
            onClick = model::check,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.value.availability.isNotEmpty() && !state.value.checking,
        ) {
            ScenarioContent(state)
        }
        // The progress bar shows only while checking is true, which is also when the button above
        // is disabled.
        if (state.value.checking) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    item {
        PrimaryButton(
            onClick = model::send,
            text = "Send ${state.value.chosen.size} time${if (state.value.chosen.size == 1) "" else "s"} to the candidate",
            loading = state.value.sending,
            enabled = state.value.chosen.isNotEmpty() && state.value.availability.isNotEmpty(),
        )
    }
}
