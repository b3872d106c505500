/*
 * Supplies two lazy list item bodies for a campaign draft, chosen by kind: kind 0 shows the rows
 * error with a retry button, and any other kind shows the load-more footer. Both keep their view
 * model callback in the composer and rebuild it only for a new view model instance.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui3.ButtonComponents
import app.ui3.SectionHeader

class UploadPdfJob(
    val state: DraftState,
    val viewModel: CampaignViewModel,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (kind) {
        0 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()

            // Only the caller's flags decide skipping: changed 16 with bit 1 clear skips when the
            // composer allows it, while 17 or 0 always renders.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This body requires rowsError to be non-null; a null value throws
                // NullPointerException.
                val error = state.rowsError!!
                composer.startReplaceGroup(778321388)
                val invalid = composer.changedInstance(viewModel)
                var reloadAction = composer.rememberedValue()
                if (invalid || reloadAction === Composer.Empty) {
                    // Retry calls viewModel.reloadRows.
                    reloadAction = viewModel::reloadRows
                    composer.updateRememberedValue(reloadAction)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ButtonComponents.ErrorWithRetry(0, 2, composer, error, null, reloadAction as () -> Unit)
            }
            Unit
        }
        else -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()

            // The same rule as the error body applies: only changed 16 with bit 1 clear can skip.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // hasRows is true only while loadingRows is set and rows is non-empty; loading
                // with zero rows gives false.
                val hasRows = state.loadingRows && state.rows.isNotEmpty()
                // canLoadMore is true exactly when state.next is not null.
                val canLoadMore = state.next != null
                composer.startReplaceGroup(778408427)
                val invalid = composer.changedInstance(viewModel)
                var loadAction = composer.rememberedValue()
                if (invalid || loadAction === Composer.Empty) {
                    loadAction = CampaignViewModelAction(0, viewModel)
                    composer.updateRememberedValue(loadAction)
                }
                composer.endReplaceGroup()

                @Suppress("UNCHECKED_CAST")
                SectionHeader.LoadMoreFooter(hasRows, canLoadMore, loadAction as () -> Unit, composer, 0)
            }
            Unit
        }
    }
}
