/*
 * Builds the row content for a lazy list of saved IDs. Each row takes its record by index and
 * resolves the record's ID type from the code-keyed map. It then hands both, with the shared
 * scope, repository, snackbar and form states, to ItemAction inside a floating action wrapper.
 */
package app.feature.payslips

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.actions.ItemAction
import app.jobs.ui.AppFloatingAction
import app.me.JsonFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

class RecordItemContent(
    private val idList: List<JsonObject>,
    private val typeByCode: LinkedHashMap<String, JsonObject>,
    private val isEditable: Boolean,
    private val scope: CoroutineScope,
    private val repository: DocumentRepository,
    private val snackbarHost: SnackbarHostState,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val fieldsState: MutableState<Map<String, String?>>,
    private val visibleState: MutableState<Boolean>
) {

    /**
     * The index must be within idList. A record without an id throws here, and a type_code missing
     * from typeByCode gives a null type.
     */
    val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val jsonObject = idList[index]
        val id = JsonFields.getStringOrNull("id", jsonObject)!!
        val type = typeByCode[JsonFields.getStringOrNull("type_code", jsonObject)]
        AppFloatingAction {
            ItemAction(
                jsonObject,
                type,
                isEditable,
                id,
                scope,
                repository,
                snackbarHost,
                loadingState,
                errorState,
                fieldsState,
                visibleState
            )
        }
    }
}
