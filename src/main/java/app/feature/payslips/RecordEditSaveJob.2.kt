/*
 * Saves the four PF values through the repository. On success, it leaves edit mode, closes the
 * form, bumps refreshKey and shows a snackbar. On failure, it stores ErrorState.m of the exception
 * in error.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.errors.ErrorState
import io.github.jan.supabase.realtime.m

public suspend fun saveRecord(
  repository: DocumentRepository,
  uan: MutableState<String>,
  pfNumber: MutableState<String>,
  nameOnPf: MutableState<String>,
  epsMember: MutableState<Boolean>,
  snackbar: SnackbarHostState?,
  editing: MutableState<Boolean>,
  formOpen: MutableState<Boolean>,
  refreshKey: MutableState<Int>,
  error: MutableState<String?>,
  saving: MutableState<Boolean>,
) {
  runCatching {
    repository.savePfDetails(uan.value, pfNumber.value, nameOnPf.value, epsMember.value)
  }.onSuccess {
    editing.value = false
    formOpen.value = false
    refreshKey.value = refreshKey.value + 1
    snackbar?.showSnackbar(message = "PF details saved (encrypted)")
  }.onFailure {
    error.value = ErrorState.m(it)
  }
  // This runs after either outcome, because runCatching keeps failures from skipping it.
  saving.value = false
}
