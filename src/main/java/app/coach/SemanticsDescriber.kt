/*
 * Builds semantics lambdas for spoken descriptions and selection state, and callbacks that replace
 * one element of a list. The semantics builders capture their arguments and apply them when
 * Compose runs the semantics block. Each updater captures an index and, when called, changes only
 * the element at that index.
 */
package app.coach

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.entries.EntryItem
import app.entries.EntryListViewModel
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import kotlinx.coroutines.flow.update

/**
 * For label "Tone" and score 70 this reads "Tone: 70 out of 100", and the score is not clamped.
 */
internal fun scoreSemantics(label: String, score: Int): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "$label: $score out of 100"
}

/**
 * Only the list's size is used, so its element type doesn't matter; 2 done of 5 reads "2 of 5
 * lessons done".
 */
internal fun lessonProgressSemantics(lessons: ArrayList<*>, done: Int): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "$done of ${lessons.size} lessons done"
}

/**
 * A null selection marks no option as selected.
 */
internal fun optionSemantics(selectedIndex: MutableState<Int?>, index: Int): SemanticsPropertyReceiver.() -> Unit = {
    role = Role.RadioButton
    selected = selectedIndex.value == index
}

// Replaces the entry at [index] and marks the list as changed before saving.
internal fun entryUpdater(viewModel: EntryListViewModel, index: Int): (EntryItem) -> Unit = { updated ->
    viewModel.state.update { current ->
        current.copy(
            items = current.items.mapIndexed { i, item -> if (i == index) updated else item },
            dirty = true,
        )
    }
    viewModel.scheduleSave()
}

// Replaces the answer at [index], keeping at most 2000 characters.
internal fun proofAnswerUpdater(viewModel: ProofViewModel, index: Int): (String) -> Unit = { text ->
    viewModel.state.update { current ->
        current.copy(
            answers = current.answers.mapIndexed { i, answer -> if (i == index) text.take(2000) else answer },
        )
    }
}

/**
 * This writes straight into the list, so an index out of range throws here, while the mapIndexed
 * updaters above leave the list unchanged.
 */
internal fun listItemUpdater(items: SnapshotStateList<String>, index: Int): (String) -> Unit = {
    items[index] = it
}
