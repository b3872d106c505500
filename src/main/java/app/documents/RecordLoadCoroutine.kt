/*
 * Builds the suspend block for a record's file operation. Depending on isLocal, it either stores
 * the file through the repository or removes the offline copy. The outcome then decides between a
 * handler refresh and an error snackbar.
 */
package app.documents

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import errors.ErrorState
import io.github.jan.supabase.realtime.a_2
import kotlinx.coroutines.CoroutineScope
import continuation.OfflineStorage

/**
 * Фоновая операция над файлом записи: при успехе уведомляет обработчик,
 * при ошибке показывает снекбар; в конце всегда сбрасывает флаг загрузки.
 */
internal fun recordLoadCoroutine(
    isLocal: Boolean,
    repository: DocumentRepository,
    context: Context,
    record: DialogState,
    onStore: ActionHandler,
    snackbarHost: SnackbarHostState?,
    loadingState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    val result = runCatching {
        // true stores the record's file; false removes the offline copy keyed by the current user
        // id and the record id.
        if (isLocal) {
            // An exception from either branch is caught into result rather than escaping, so the
            // refresh, snackbar and flag reset below still run.
            repository.storeFile(context, record)
        } else {
            OfflineStorage.instance.removeOfflineFile(
                context, repository.client.currentUserId(), record.id
            )
        }
    }
    if (result.isSuccess) onStore.refresh()
    result.exceptionOrNull()?.let { error ->
        snackbarHost?.showSnackbar(a_2.m(ErrorState.Companion, error))
    }
    loadingState.value = false
}
