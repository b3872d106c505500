/*
 * Fills a lazy list with records. An optional payslip header comes first, then one keyed row per
 * record, each drawn by `RecordListItem` from the same shared inputs.
 */
package app.feature.payslips

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.data.Record
import app.di.AppContainer
import app.menu.AppNavigator
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Holding every input as a field lets an instance be passed wherever a `LazyListScope` content
 * lambda is expected. The same MutableState objects go to every row, so a change made by one row
 * is seen by all of them.
 */
class RecordsListContent(
    private val records: List<Record>,
    private val typeState: MutableState<String>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState?,
    private val syncer: DataSource,
    private val firstAnchorIndex: Map<String, Int>,
    private val primaryOption: String,
    private val route: RecordsRoute,
    private val editable: Boolean,
    private val navigator: AppNavigator,
    private val viewModel: AppContainer,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<Boolean>,
    private val stateE: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyList: LazyListScope,
    ) {
        // The type is read each time the builder runs. With "payslips", the header takes index 0
        // and each record moves down one place.
        if (typeState.value == "payslips") {
            lazyList.item {
                PayslipListHeader()
            }
        }

        // Keying by `record.id` keeps each row's state with its record when the list changes. Ids
        // must be unique, because Compose rejects duplicate keys.
        lazyList.items(records, key = { record -> record.id }) { record ->
            RecordListItem(
                record,
                scope,
                snackbarHostState,
                syncer,
                firstAnchorIndex,
                primaryOption,
                route,
                editable,
                navigator,
                viewModel,
                typeState,
                stateA,
                stateB,
                stateC,
                stateD,
                stateE,
            )
        }
    }
}
