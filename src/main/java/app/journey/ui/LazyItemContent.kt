/*
 * Renders the lazy-list item at index p2, either a journey row (caseIndex 0) or a filter pair (any
 * other caseIndex). Change information for the scope and the index is folded into a bitmask, and
 * the body is skipped when that mask and the composer allow it. Otherwise it reads the item from
 * items, checks it against the selection in JourneyUi, remembers a NavigationActions click handler
 * built from the JourneyViewModel, and passes both to the shared item composable. Replace groups
 * are opened and closed in strict nesting.
 */
package app.journey.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.reviews.NavigationActions
import coach.RowContent
import com.fenlelix.onecareer.feature.jobs.common.ComposableTextLambda
import com.fenlelix.onecareer.feature.journey.JourneyRow
import kotlin.jvm.internal.Lambda

internal class LazyItemContent(
    private val items: List<Any?>,
    private val state: JourneyUi,
    private val onAction: JourneyViewModel,
    private val caseIndex: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var changed = p4
        // When the caller left the two bits for p1 at zero, they are filled in here: 4 if the
        // composer reports p1 changed, 2 if not. The bits for p2 use 32 and 16 in the same way.
        if ((p4 and 6) == 0) {
            changed = changed or if (p3.changed(p1)) 4 else 2
        }
        if ((p4 and 0x30) == 0) {
            changed = changed or if (p3.changed(p2)) 32 else 16
        }
        // The body is skipped only when the masked value is exactly 0x92, meaning bits 0x80, 0x10
        // and 0x02 are set and 0x01 is clear, and only while the composer is skipping. Bit 0x80
        // can only come from p4, so with p4 = 0 and nothing changed the mask is 18 and the body
        // still runs.
        if (((changed and 0x93) != 146) || !p3.skipping) {
            when (caseIndex) {
                0 -> {
                    val r = items[p2] as JourneyRow
                    p3.startReplaceGroup(1429049702)
                    val selected = r.id == state.selectedId
                    p3.startReplaceGroup(-369540423)
                    val viewModel = onAction
                    val clickedRow = r
                    val needsState = p3.changedInstance(viewModel) or p3.changed(clickedRow)
                    var remembered = p3.rememberedValue()
                    // The handler is rebuilt only when the view model instance or the row changes,
                    // or when nothing has been stored yet, so the same click lambda survives
                    // ordinary recompositions.
                    val invalid = needsState || remembered === Composer.Empty
                    if (invalid) {
                        remembered = NavigationActions(viewModel, 20, clickedRow)
                        p3.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    p3.endReplaceGroup()
                    w0.D0_2.c(
                        selected,
                        onClick,
                        I0.e_2.c(1735424623, RowContent(18, r), p3),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        p3,
                        384,
                        0,
                        4088
                    )
                    p3.endReplaceGroup()
                }
                else -> {
                    // Filter items are pairs: first is the key that is compared against
                    // state.filter and sent on click, and second is the text that is shown.
                    val f = items[p2] as Pair<String, String>
                    p3.startReplaceGroup(-1312719385)
                    val isSelected = state.filter == f.first
                    p3.startReplaceGroup(-1427817642)
                    val viewModel = onAction
                    val filterKey = f.first
                    val needsState = p3.changedInstance(viewModel) or p3.changed(filterKey)
                    var remembered = p3.rememberedValue()
                    val invalid = needsState || remembered === Composer.Empty
                    if (invalid) {
                        remembered = NavigationActions(viewModel, 21, filterKey)
                        p3.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    p3.endReplaceGroup()
                    w0.D0_2.c(
                        isSelected,
                        onClick,
                        I0.e_2.c(-645169478, ComposableTextLambda(f.second, 22), p3),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        p3,
                        384,
                        0,
                        4088
                    )
                    p3.endReplaceGroup()
                }
            }
        } else {
            p3.skipToGroupEnd()
        }
    }
}
