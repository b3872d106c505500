/*
 * Builds screen pieces as composable lambdas, each bound to MutableState holders that the caller
 * owns. Each lambda reads its holders during composition, so a change to any of them recomposes
 * it, and its callbacks write straight back into them. The floating action buttons appear only
 * under a condition on one holder and merely set a flag such as showInvite, leaving the caller to
 * act on it and reset it. Click and text handlers are wrapped in remember so the same lambda
 * instance is kept across recompositions.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Nothing is drawn while visible is false, and pressing the button only sets showInvite to true.
 */
fun inviteFab(visible: MutableState<Boolean>, showInvite: MutableState<Boolean>): @Composable () -> Unit = {
    if (visible.value) {
        ActionFab("Invite", s4.s5_2.a(), false, remember { { showInvite.value = true } })
    }
}

/**
 * The tabs are selected by index 0 and 1, and the second tab's label is read from secondLabel on
 * each composition, so changing that value renames the tab.
 */
fun sectionTabs(selected: MutableState<Int>, secondLabel: MutableState<String>): @Composable () -> Unit = {
    Tab(
        selected = selected.value == 0,
        onClick = remember(selected) { { selected.value = 0 } },
        text = { Text("All") }
    )
    Tab(
        selected = selected.value == 1,
        onClick = remember(selected) { { selected.value = 1 } },
        text = { Text(secondLabel.value) }
    )
}

fun reasonFields(reason: MutableState<String>, message: MutableState<String>): @Composable () -> Unit = {
    Column {
        Text("They're told respectfully. The reason stays internal.", style = MaterialTheme.typography.bodySmall)
        OutlinedTextField(
            value = reason.value,
            onValueChange = remember<(String) -> Unit> { { reason.value = it } },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text("Reason") }
        )
        OutlinedTextField(
            value = message.value,
            onValueChange = remember<(String) -> Unit> { { message.value = it } },
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            label = { Text("Message") },
            minLines = 2
        )
    }
}

/**
 * The button is shown only when tab holds exactly "roster".
 */
fun rosterInviteFab(tab: MutableState<String>, showInvite: MutableState<Boolean>): @Composable () -> Unit = {
    if (tab.value == "roster") {
        ActionFab("Invite students", s4.s5_2.a(), false, remember { { showInvite.value = true } })
    }
}

fun addQuestionFab(tab: MutableState<Int>, showEditor: MutableState<Boolean>): @Composable () -> Unit = {
    if (tab.value == 0) {
        ActionFab("Add question", r4.w4_2.a(), false, remember { { showEditor.value = true } })
    }
}

/**
 * applied takes draft's value only when Apply is pressed, so edits in draft stay apart from
 * applied until then.
 */
fun <T> applyButton(applied: MutableState<T>, draft: MutableState<T>): @Composable () -> Unit = {
    TextButton(onClick = remember(applied) { { applied.value = draft.value } }) {
        Text("Apply")
    }
}

fun cancellationFields(cancelledBy: MutableState<String>, note: MutableState<String>): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val options = listOf("company" to "The company cancelled", "me" to "I cancelled")
        ChoiceChips(options, cancelledBy.value, remember<(String) -> Unit> { { cancelledBy.value = it } })
        OutlinedTextField(
            value = note.value,
            onValueChange = remember<(String) -> Unit> { { note.value = it } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Note") }
        )
    }
}

/**
 * The button is disabled while busy is true, and a press only sets submit, which the caller must
 * act on.
 */
fun submitButton(busy: MutableState<Boolean>, submit: MutableState<Boolean>): @Composable () -> Unit = {
    TextButton(onClick = remember { { submit.value = true } }, enabled = !busy.value) {
        Text("Submit")
    }
}
