/*
 * Defines the records screens' LazyColumn content as a sealed set of plans, each of which emits
 * items into a LazyListScope when invoked. PayslipGroups emits an optional header and one
 * RecordListItem per payslip, handing its state holders through unchanged. FlatList emits a
 * last-updated line, a pay details card and a section switcher, then branches on the current
 * section id. The contacts section gets a toolbar, an empty card, contact rows and a footer; other
 * sections get loading, empty, or item rows plus actions. Each MutableState value is read at the
 * moment invoke runs.
 */
package app.records

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.data.LocalRecord
import app.data.PayDetails
import app.data.remote.AppContainer
import app.feature.Navigator
import app.footer.ListFooter
import app.notices.PayDetailsCard
import app.sections.SectionEmpty
import app.sections.SectionLoading
import app.sync.SyncManager
import app.timeline.LastUpdatedItem
import app.ui.ContactRow
import app.ui.EmptyRecordsCard
import app.ui.SectionActions
import app.ui.SectionItemRow
import app.ui.SectionSwitcher
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import com.fenlelix.onecareer.feature.jobs.common.ListToolbar
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.CoroutineScope

/** LazyColumn content of the records screens. */
sealed class Plan : (LazyListScope) -> Unit {
    /**
     * Carries everything a payslip row needs; the type-erased state holders are passed to
     * RecordListItem as they are.
     */
    class PayslipGroups(
        val payslips: ArrayList<LocalRecord>?,
        val currentSectionId: MutableState<String?>,
        val scope: CoroutineScope,
        val snackbar: SnackbarHostState,
        val viewModel: RecordsViewModel,
        val extData: Map<String, *>,
        val thisMonthPrefix: String,
        val route: RecordsRoute,
        val showAddChooser: Boolean,
        val navigate: Navigator,
        val container: AppContainer,
        val selectedPayslip: MutableState<*>,
        val selectedBreakdown: MutableState<*>,
        val selectedPayDetails: MutableState<*>,
        val showMonthPicker: MutableState<*>,
        val selectedMonthId: MutableState<*>,
    ) : Plan() {
        override fun invoke(listScope: LazyListScope) {
            // The header appears only when the section id equals "payslips"; a null or any other
            // id skips it, but the rows are still emitted.
            if (currentSectionId.value == "payslips") {
                listScope.item { PayslipsHeader() }
            }
            // A null payslip list renders as zero rows instead of failing.
            val records = payslips ?: emptyList()
            // Rows are keyed by record id, so ids must be unique within the list; LazyColumn
            // rejects duplicate keys.
            listScope.items(records, key = { it.id }) { record ->
                RecordListItem(
                    record,
                    scope,
                    snackbar,
                    viewModel,
                    extData,
                    thisMonthPrefix,
                    route,
                    showAddChooser,
                    navigate,
                    container,
                    currentSectionId,
                    selectedPayslip,
                    selectedBreakdown,
                    selectedPayDetails,
                    showMonthPicker,
                    selectedMonthId,
                )
            }
        }
    }

    /**
     * Here viewModel and container are typed as ContactsRepository and SyncManager, and they are
     * only handed on to SectionActions.
     */
    class FlatList(
        val records: List<*>,
        val rows: List<LocalRecord>,
        val primaryTimestamp: MutableState<Long?>,
        val fallbackTimestamp: MutableState<Long?>,
        val selectedPayDetails: MutableState<PayDetails?>,
        val sectionItems: MutableState<List<LocalRecord>?>,
        val currentSectionId: MutableState<String?>,
        val showDelete: MutableState<*>,
        val showAddChooser: Boolean,
        val scope: CoroutineScope,
        val snackbar: SnackbarHostState,
        val openedViaCard: MutableState<*>,
        val openFilter: MutableState<*>,
        val navigate: Navigator,
        val viewModel: ContactsRepository,
        val container: SyncManager,
    ) : Plan() {
        override fun invoke(listScope: LazyListScope) {
            // Fall back to the second timestamp when the first one is not set.
            val timestamp = primaryTimestamp.value ?: fallbackTimestamp.value
            // When both timestamps are null, no last-updated item is emitted.
            if (timestamp != null) {
                listScope.item { LastUpdatedItem(timestamp) }
            }
            // The value is read once into a local, so the item lambda captures this snapshot
            // instead of reading the state again.
            val details = selectedPayDetails.value
            if (details != null) {
                listScope.item { PayDetailsCard(details) }
            }
            // The switcher is emitted whatever the current section is.
            listScope.item { SectionSwitcher(records, sectionItems, currentSectionId) }
            if (currentSectionId.value == "contacts") {
                // The toolbar needs seven or more entries in records; with six or fewer, it is
                // left out.
                if (records.size > 6) {
                    listScope.item { ListToolbar(showDelete) }
                }
                // Emptiness is checked on records, while the rows below come from rows, so each
                // list controls its own part.
                if (records.isEmpty()) {
                    listScope.item { EmptyRecordsCard(showAddChooser, scope, snackbar, openedViaCard) }
                }
                listScope.items(rows, key = { it.id }) { row ->
                    ContactRow(row, openFilter)
                }
                // The footer always follows the contact rows, even when there are none.
                listScope.item { ListFooter(navigate) }
            } else {
                // Any id other than "contacts", null included, lands here; null items mean still
                // loading and an empty list means nothing to show.
                val items = sectionItems.value
                if (items == null) {
                    listScope.item { SectionLoading() }
                } else if (items.isEmpty()) {
                    listScope.item { SectionEmpty() }
                } else {
                    listScope.items(items, key = { it.id }) { entry ->
                        SectionItemRow(entry)
                    }
                    // Section actions are emitted only after at least one item row.
                    listScope.item { SectionActions(scope, viewModel, container, snackbar) }
                }
            }
        }
    }
}
