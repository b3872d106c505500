/*
 * Renders one row of a lazy list of rounds: it takes the entry at the given index, finds the
 * matching document in the UI state by key, and wraps a MarkWithdrawn body in a full-width card.
 * Every other constructor value, including the shared expanded and selection states, the
 * callbacks, the scope and the view model, is passed unchanged to that body.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.ui3.AppCard
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class RoundRowContent(
    val items: ArrayList<DriveRef>,
    val uiState: CandidateRef,
    val isEditable: Boolean,
    val expanded: MutableState<Boolean>,
    val onRoundClick: () -> Unit,
    val onRoundAction: () -> Unit,
    val scope: CoroutineScope,
    val viewModel: OrgApi,
    val onBack: () -> Unit,
    val theme: w0.e5_2,
    val selectedRoundId: MutableState<Boolean>
) : Lambda<Any>(4), (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val itemScope = p1 as LazyItemScope
        // The four untyped arguments are cast to scope, index, composer and flags; a wrong
        // argument type throws ClassCastException.
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = changed
        // The scope is compared by value: unchanged adds 2, changed adds 4; the index adds 16 or
        // 32 the same way.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip the row when neither the scope nor the index changed.
        if ((dirty and 0x93) != 146 || !composer.skipping) {
            // index must be below items.size, otherwise ArrayList throws
            // IndexOutOfBoundsException.
            val ua = items[index]
            composer.startReplaceGroup(-1292917409)
            val state = uiState
            // The first document whose key equals the row's key is used; with no match the body
            // receives null.
            val sa = state.docs.firstOrNull { it.key == ua.key }
            AppCard(
                Modifier.fillMaxWidth(1.0f),
                null,
                0L,
                0.0f,
                composableLambda(
                    composer,
                    1279129023,
                    true,
                    MarkWithdrawn(
                        ua,
                        state,
                        isEditable,
                        sa,
                        expanded,
                        onRoundClick,
                        onRoundAction,
                        scope,
                        viewModel,
                        onBack,
                        theme,
                        selectedRoundId
                    )
                ),
                composer,
                24582,
                14
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
