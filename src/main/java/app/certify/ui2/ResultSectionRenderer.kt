/*
 * Renders one of five small composable sections chosen by an integer kind, each driven by a list
 * and two shared MutableState holders that the click actions receive. Kind 0 lists result items in
 * a dropdown after a leading fixed entry, and 1 shows a two-tab switcher with counts. Kind 2 lays
 * items out in a horizontally scrolling row, 3 lists open jobs, and any other value lists JSON
 * elements as menu entries.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.actions2.RowContent
import app.actions2.ScreenState
import app.campus.ui.CardTextLines
import app.campus.ui.IdExtractor
import app.contacts.TabSelection
import app.docrequest.UiActionLambda
import app.hiring.OpenJob
import app.hiring.OpenJobLabel
import app.jobs.ui.ActionButton
import app.actions2.ActionLambda
import app.screens.ItemLabel
import app.selection.SelectItemAction
import com.fenlelix.onecareer.feature.certify.ResultItem

class ResultSectionRenderer private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val stateA: MutableState<*>,
    private val stateB: MutableState<*>,
) {

    /**
     * This constructor fixes kind at 0. Its parameters come in a different order from the
     * four-argument one, which takes kind last.
     */
    constructor(stateA: MutableState<*>, items: List<*>, stateB: MutableState<*>) : this(0, items, stateA, stateB)

    constructor(items: List<*>, stateA: MutableState<*>, stateB: MutableState<*>, kind: Int) : this(kind, items, stateA, stateB)

    @Composable
    operator fun invoke() {
        when (kind) {
        0 -> {
            DropdownMenuItem(text = CertifyComposables.dropdownLabel, onClick = UiActionLambda(stateB, stateA, 8))
            for (item in items as List<ResultItem>) {
                DropdownMenuItem(text = { ItemLabel(13, item)() }, onClick = ActionLambda(25, item, stateB, stateA))
            }
        }
        1 -> {
            val tabs = listOf(
                ScreenState("contacts", "Contacts", items.size),
                ScreenState("references", "References", (stateA.value as List<*>?)?.size)
            )
            // stateB holds the selected tab key as a String.
            ActionButton(tabs, stateB.value as String, TabSelection(stateB, 12))
        }
        2 -> {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = RowContent(28, items, stateA, stateB)
            )
        }
        3 -> {
            for (job in items as List<OpenJob>) {
                DropdownMenuItem(text = { OpenJobLabel(job, 1)() }, onClick = SelectItemAction(26, stateA, job, stateB))
            }
        }
        else -> {
            for (element in items as List<kotlinx.serialization.json.c_2>) {
                DropdownMenuItem(text = { CardTextLines(element, 6)() }, onClick = IdExtractor(element, stateA, stateB, 1))
            }
        }
        }
    }
}
