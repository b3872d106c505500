/*
 * Fills a lazy list in a fixed order. A progress item and a basics item come first, then one item
 * per resume section, then an add row and a closing hint. Each item gets a key, so Compose can
 * keep the state of an item attached to it when sections move. The callbacks and states given to
 * the constructor are passed only to the section items. The add row receives only onHint, and the
 * basics item receives onAdd.
 */
package app.resume

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.navigation.ListIndexGetter
import app.navigation.RouteMapper
import app.ui.IndexedMapLambda
import app.ui.ScreenBlocks

/** Lays out the editor list: progress, basics, one entry per section, an add row and a hint. */
class ResumeListContent(
    val viewModel: ResumeStore,
    val onAdd: () -> Unit,
    val loadingState: MutableState<Boolean>,
    val listState: A0.m0_2,
    val repository: K0.w_2,
    val onSelect: (Any?) -> Unit,
    val onReorder: (Any?, Any?) -> Unit,
    val onEdit: (Any?) -> Unit,
    val onMove: (Any?) -> Unit,
    val onDelete: (Any?) -> Unit,
    val onExport: (Any?) -> Unit,
    val onShare: (Any?) -> Unit,
    val errorState: MutableState<Boolean>,
    val onRetry: () -> Unit,
    val onOpen: () -> Unit,
    val onHint: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Lazy list keys must be unique within the list, so the fixed keys "progress", "basics",
        // "add" and "hint" must not match any key made for a section.
        scope.item(
            key = "progress",
            content = composableLambdaInstance(-75671297, true, ScreenBlocks(16, viewModel)),
        )
        scope.item(
            key = "basics",
            content = composableLambdaInstance(547889320, true, ComposeContent(viewModel, 0, onAdd)),
        )

        // Sections are read once per invoke. An empty list leaves only the four fixed items.
        val sections = viewModel.sections
        scope.items(
            count = sections.size,
            key = IndexedMapLambda(RouteMapper(22), 27, sections),
            contentType = ListIndexGetter(2, sections),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                ResumeItemsContent(
                    sections,
                    viewModel,
                    loadingState,
                    listState,
                    repository,
                    onSelect,
                    onReorder,
                    onEdit,
                    onMove,
                    onDelete,
                    onExport,
                    onShare,
                    errorState,
                    onRetry,
                    onOpen,
                ),
            ),
        )
        scope.item(
            key = "add",
            content = composableLambdaInstance(75891911, true, ResumeSectionSlots(0, onHint)),
        )
        // This item reuses one shared content value rather than building a new composable lambda.
        scope.item(
            key = "hint",
            content = GradeResult.hint,
        )
    }
}
