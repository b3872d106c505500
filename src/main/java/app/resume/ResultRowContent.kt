/*
 * Turns seven untyped slots and a kind number into either a drag handler or a piece of list UI,
 * casting each slot back to its real type inside the branch for that kind. The secondary
 * constructors fix the slot order for kinds 3, 4 and 5, and kinds 0, 1, 2 and any higher number
 * are built through the primary constructor directly. A value's slot must therefore match between
 * whoever builds the instance and the branch that reads it, or the cast fails at runtime. Tap and
 * footer actions are built inside remember blocks, so recomposition reuses them until their keys
 * change.
 */
package app.resume

import app.actions.ItemListContent
import app.actions.ListContent
import app.actions.PairAction
import app.actions.TripleAction
import app.analytics.AppRowSlot
import applications.ui.StatusCatalog
import app.applications.ui.RowAction
import app.coverletter.rows.LetterRowSlot
import app.coverletter.ui.LetterStatus
import app.data.load.errorRetry
import app.display.DateStrings
import app.display.formatDate
import app.display.formatRelativeTime
import app.display.parseInstant
import app.display.parseLocalDate
import app.feature.Navigator
import app.lists.ListController
import app.meet.InterviewUiState
import app.meet.InterviewViewModel
import app.state.FooterState
import app.tasks.TaskScope
import app.ui.RowFeedback
import app.ui.Spacers
import app.ui.combinePadding
import app.analytics.ResumeEditorScreen
import app.ui.common.setDragOffset
import app.ui.components.DocumentRow
import app.ui.components.spinner
import app.ui.icons.AppIcons
import app.analytics.StatusViews
import app.ui.theme.Accent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationsModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.grow.GrowModel
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesModel
import java.time.Instant
import java.time.ZoneId

/**
 * Shared content for the document lists. [kind] picks what [invoke] does with the captured values:
 * kind 0 handles a vertical drag on a resume section, every other kind is composable content.
 */
class ResultRowContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Slots for kind 3: row to first, status to second, onLongTap to third, footerState to fourth,
     * onTap to fifth, onFooterTap to sixth, dates to seventh.
     */
    constructor(
        row: LetterRow,
        status: LetterStatus,
        onTap: () -> Unit,
        onLongTap: () -> Unit,
        footerState: FooterState,
        onFooterTap: () -> Unit,
        dates: DateStrings,
    ) : this(row, status, onLongTap, footerState, onTap, onFooterTap, dates, 3)

    /**
     * Slots for kind 5: padding, navigator, growModel, secondaryState, itemsState, tertiaryState
     * and primaryState take first through seventh, so itemsState sits in fifth and is the list the
     * branch renders.
     */
    constructor(
        padding: PaddingValues,
        primaryState: MutableState<*>,
        navigator: Navigator,
        growModel: GrowModel,
        secondaryState: MutableState<*>,
        itemsState: MutableState<*>,
        tertiaryState: MutableState<*>,
    ) : this(padding, navigator, growModel, secondaryState, itemsState, tertiaryState, primaryState, 5)

    /**
     * Slots for kind 4: padding, scope, controller, navigator, primaryState, secondaryState and
     * itemsState take first through seventh, so itemsState sits in seventh.
     */
    constructor(
        padding: PaddingValues,
        scope: TaskScope,
        controller: ListController,
        navigator: Navigator,
        itemsState: MutableState<*>,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
    ) : this(padding, scope, controller, navigator, primaryState, secondaryState, itemsState, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                val change = input as PointerInputChange
                val dragAmount = extra as Offset
                // Consuming the change marks this drag as handled, so other pointer handlers see
                // it as used.
                change.consume()
                val drag = sixth as MutableFloatState
                // The offset accumulates across callbacks, so it is the total distance since the
                // last swap.
                setDragOffset(drag, drag.floatValue + dragAmount.y)
                val workflow = seventh as MutableState<ResumeWorkflow>
                val sections = workflow.value.sections
                val result = fourth as ResumeSection
                // Position of the dragged section in the current order, used to decide whether a
                // neighbour exists above or below.
                val index = sections.indexOfFirst { it.id == result.id }
                // Gap between two rows: 12dp in pixels.
                val row = (first as PointerInputScope).density * 12
                val moved = drag.floatValue
                val onChange = fifth as () -> Unit
                val onReorder = third as (ResumeWorkflow) -> Unit
                // Int.MAX_VALUE stands in for a neighbour whose height is not yet in the map,
                // which makes the threshold about 2.1e9 pixels so no swap happens for it.
                val neighbour = 2147483647
                val estimate = second as SnapshotStateMap<String, Int>
                when {
                    // Downward case: only when dragging down and a section exists below.
                    moved > 0f && index < sections.lastIndex -> {
                        val below = estimate[sections[index + 1].id] ?: neighbour
                        val threshold = below + row
                        // Swap once the drag passes half of the neighbour's height.
                        if (drag.floatValue > threshold / 2) {
                            // Example: density 2 gives a 24px gap. A neighbour measured at 100px
                            // gives a threshold of 124, so the swap fires once the offset passes
                            // 62. The result of moveItem(1, id) goes to onReorder.
                            onReorder(workflow.value.moveItem(1, result.id))
                            // Subtracting the full threshold re-bases the offset on the new slot.
                            // An offset of 70 becomes -54, so the row stays under the finger
                            // instead of jumping.
                            setDragOffset(drag, drag.floatValue - threshold)
                            onChange()
                        }
                    }
                    // Mirror of the downward case, using the section above and a negated offset.
                    moved < 0f && index > 0 -> {
                        val above = estimate[sections[index - 1].id] ?: neighbour
                        val threshold = above + row
                        if (-drag.floatValue > threshold / 2) {
                            onReorder(workflow.value.moveItem(-1, result.id))
                            // Adding the threshold back re-bases an upward swap, e.g. -70 with
                            // threshold 124 becomes 54.
                            setDragOffset(drag, drag.floatValue + threshold)
                            onChange()
                        }
                    }
                }
            }
            // Resume row: a document row followed by its footer status view.
            1 -> runComposable(input, extra) {
                Column {
                    val row = first as ResumeRow
                    val drafted = row.template.label
                    // A null or blank target title contributes nothing to the meta line.
                    val aimed = row.targetJobTitle?.takeIf { it.isNotBlank() }?.let { "for $it" }
                    val edited = row.updatedAt.parseInstant()
                        ?.let { "edited ${it.formatRelativeTime(Instant.now(), ZoneId.systemDefault(), sixth as DateStrings)}" }
                    // Only the parts that exist are joined. For example, a template label
                    // "Classic" and no target, with an unparsable updatedAt, yields just
                    // "Classic".
                    val meta = listOfNotNull(drafted, aimed, edited).joinToString(" · ")
                    // Spoken description. isPrimary is compared with true, so a null flag reads as
                    // not primary.
                    val label = row.title + ", " + row.template.label + " design" +
                        (if (row.isPrimary == true) ", main resume" else "") +
                        ". Double tap to edit, long press for more."
                    // Keyed on row only, so a new row builds a new action while the same row keeps
                    // the same object across recompositions.
                    val onTap = remember(row) { PairAction(row, 16, seventh as MutableState<*>) }
                    val navigator = second as Navigator
                    val onLongTap = remember(navigator, row) { PairAction(navigator, 17, row) }
                    DocumentRow(
                        title = row.title, meta = meta,
                        leading = { ResumeRowSlot(row, 0)(currentComposer, 0) },
                        trailing = { ResumeRowSlot(row, 1)(currentComposer, 0) },
                        description = label, onTap = onTap, onLongTap = onLongTap,
                    )
                    val scope = fourth as TaskScope
                    val resumes = fifth as ResumesModel
                    val footer = third as FooterState
                    // The footer tap action is rebuilt only when the scope, model or footer
                    // instance changes.
                    val onFooterTap = remember(scope, resumes, footer) { TripleAction(scope, resumes, footer, 7) }
                    ResumeEditorScreen(footer, Modifier.padding(horizontal = 12.dp), onFooterTap)
                }
            }
            // Application row: a document row, then the status view for its footer.
            2 -> runComposable(input, extra) {
                Column {
                    val row = first as AppRow
                    // The visible title falls back to "Role" when blank, while the spoken label
                    // uses row.role unchanged.
                    val title = row.role.ifBlank { "Role" }
                    val who = row.company.takeIf { it.isNotBlank() }
                    val location = row.location
                    // The applied part appears only when appliedOn parses as a date.
                    val applied = row.appliedOn.parseLocalDate()
                        ?.let { "applied " + it.formatDate(seventh as DateStrings) }
                    val meta = listOfNotNull(who, location, applied).joinToString(" · ")
                    val label = row.role + " at " + row.company + ", " + StatusCatalog.displayLabel(row.status)
                    val feedback = second as RowFeedback
                    val navigator = third as Navigator
                    val onTap = remember(feedback, navigator, row) { TripleAction(feedback, navigator, row, 16) }
                    // Long press builds a RowAction from the navigator and row, remembered on
                    // both.
                    val onRemove = remember(navigator, row) { RowAction(navigator, 2, row) }
                    DocumentRow(
                        title = title, meta = meta,
                        leading = { AppRowSlot(row, 0)(currentComposer, 0) },
                        trailing = { AppRowSlot(row, 1)(currentComposer, 0) },
                        description = label, onTap = onTap, onLongTap = onRemove,
                    )
                    val scope = fifth as TaskScope
                    val applications = sixth as ApplicationsModel
                    val footer = fourth as FooterState
                    val onFooterTap = remember(scope, applications, footer) {
                        TripleAction(scope, applications, footer, 17)
                    }
                    StatusViews(
                        footer, "job_applications",
                        Modifier.padding(horizontal = 12.dp, vertical = 4.dp), onFooterTap,
                    )
                }
            }
            // Cover letter row. Its tap, long-press and footer callbacks come straight from slots
            // and are not wrapped in remember here.
            3 -> runComposable(input, extra) {
                Column {
                    val row = first as LetterRow
                    val to = row.manager?.takeIf { it.isNotBlank() }?.let { "to $it" }
                    // Only the method value "ai" adds the draft marker; every other method adds
                    // nothing.
                    val draft = row.method.takeIf { it == "ai" }?.let { "AI draft" }
                    val edited = row.updatedAt.parseInstant()
                        ?.let { "edited ${it.formatRelativeTime(Instant.now(), ZoneId.systemDefault(), seventh as DateStrings)}" }
                    val meta = listOfNotNull(to, draft, edited).joinToString(" · ")
                    val status = second as LetterStatus
                    DocumentRow(
                        title = row.displayTitle, meta = meta,
                        icon = AppIcons.mail, iconTint = Accent.PRIMARY,
                        trailing = { LetterRowSlot(2, status)(currentComposer, 0) },
                        description = row.displayTitle + ", " + status.title + ". Double tap to edit, long press for more.",
                        onTap = fifth as () -> Unit, onLongTap = third as () -> Unit,
                    )
                    ResumeEditorScreen(fourth as FooterState, Modifier.padding(horizontal = 12.dp), sixth as () -> Unit)
                }
            }
            4 -> runComposable(input, extra) {
                // Reading the state's value during composition means a new list triggers
                // recomposition and also changes the remember key below.
                val viewed = (seventh as MutableState<List<*>>).value
                val scope = second as TaskScope
                val controller = third as ListController
                val navigator = fourth as Navigator
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = combinePadding(first as PaddingValues, Spacers.screenPadding),
                    verticalArrangement = Arrangement.spacedBy(Spacers.md),
                    content = remember(viewed, scope, controller, navigator) {
                        // ListContent is rebuilt only when the list, scope, controller or
                        // navigator changes. The fifth and sixth states are passed as objects, so
                        // their later values are read through them rather than captured here.
                        ListContent(
                            viewed, fifth as MutableState<*>, scope, controller,
                            sixth as MutableState<*>, navigator, 10,
                        )
                    },
                )
            }
            5 -> runComposable(input, extra) {
                // Same pattern as kind 4, but the list comes from fifth and rows are spaced by the
                // small spacer.
                val viewed = (fifth as MutableState<List<*>>).value
                val navigator = second as Navigator
                val growModel = third as GrowModel
                LazyColumn(
                    contentPadding = combinePadding(first as PaddingValues, Spacers.screenPadding),
                    verticalArrangement = Arrangement.spacedBy(Spacers.sm),
                    content = remember(viewed, seventh, navigator, growModel, fourth) {
                        ListContent(
                            viewed, seventh as MutableState<*>, navigator, growModel,
                            sixth as MutableState<*>, fourth as MutableState<*>, 11,
                        )
                    },
                )
            }
            else -> runComposable(input, extra) {
                // Interview list, for every kind other than 0 to 5.
                val loading = seventh as MutableState<InterviewUiState>
                when {
                    // Loading wins over everything, so a refresh in progress shows only the
                    // spinner even if items exist.
                    loading.value.loading -> spinner()
                    // An error replaces the list only when there are no items. With items present,
                    // the list stays visible and the error is not shown.
                    loading.value.error != null && loading.value.items.isEmpty() -> {
                        val viewModel = first as InterviewViewModel
                        // error is non-null here by the check above. Retrying calls refresh on the
                        // view model.
                        errorRetry(loading.value.error!!, onRetry = viewModel::refresh)
                    }
                    else -> {
                        val list = second as ArrayList<*>
                        val dates = third as DateStrings
                        val navigator = fourth as Navigator
                        val list1 = fifth as List<*>
                        val list2 = sixth as List<*>
                        LazyColumn(
                            contentPadding = Spacers.screenPadding,
                            verticalArrangement = Arrangement.spacedBy(Spacers.md),
                            content = remember(list, dates, navigator, list1, list2) {
                                // ItemListContent takes the lists before dates and navigator, an
                                // order that differs from the slot order.
                                ItemListContent(list, list1, list2, dates, navigator, 12)
                            },
                        )
                    }
                }
            }
        }
    }

    /** Runs [body] with the composer and change flags that Compose handed to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, body: @Composable () -> Unit) {
        (body as (Composer, Int) -> Unit)(composer as Composer, (changed as Number).toInt())
    }
}
