/*
 * Saves a record through the repository, building the payload from the snapshot, extras map and
 * flag held in state, then reports the outcome. On success it stops the loading handler,
 * optionally shows a snackbar and navigates back. On failure it records the error and clears the
 * saving flag.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.menu.ScreenNavigator
import app.model.Snapshot
import app.util.error.ErrorState
import io.github.jan.supabase.realtime.m
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveProfileTask(
    val repository: DocumentRepository,
    val recordId: String,
    val tableName: String,
    val jsonState: MutableState<Any?>,
    val extrasState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val loadingState: ActionHandler,
    val snackbarHost: SnackbarHostState?,
    val onSuccess: ScreenNavigator,
    val showSnackbar: Boolean,
    val errorState: MutableState<Any?>,
    val savingState: MutableState<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The casts also run inside runCatching, so a null or mistyped extras value takes the
        // failure path rather than escaping.
        val result = runCatching {
            repository.save(
                recordId,
                tableName,
                (jsonState.value as Snapshot<*>?)?.data as kotlinx.serialization.json.c_2?,
                PayslipTypes.buildJson(
                    recordId,
                    extrasState.value as Map<String, Any?>,
                    flagState.value as Boolean?
                )
            )
        }
        result
            .onSuccess {
                loadingState.stop()
                // Launched in the caller's scope, so navigateBack below runs without waiting for
                // the snackbar to be dismissed.
                if (snackbarHost != null) scope.launch { ShowSaveStatus(snackbarHost, showSnackbar)()
                }
                onSuccess.navigateBack()
            }
            .onFailure {
                errorState.value = ErrorState.m(it)
                savingState.value = false
            }
    }
}
