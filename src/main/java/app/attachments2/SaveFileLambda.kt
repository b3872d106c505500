/*
 * Saves a document for offline use, either through the repository or directly through
 * OfflineFiles, then confirms with a haptic on success or shows the error text.
 */
package app.attachments2

import A0.o_2
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import app.data.OfflineFiles

internal class SaveFileLambda(private val useRemote: Boolean, private val repository: DocumentRepository, private val context: Context, private val document: Document, private val haptic: HapticHelper, private val snackbarHost: SnackbarHostState?, private val busyFlag: MutableState<Boolean>) {
    suspend operator fun invoke() {
        runCatching {
            // When useRemote is false, the file is saved by its id from the client's remote store.
            if (useRemote) repository.saveOffline(context, document)
            else OfflineFiles.save(context, repository.client.remoteStore(), document.id)
        }.also {
            if (it.isSuccess) haptic.confirm()
        }.exceptionOrNull()?.let { snackbarHost?.showSnackbar(o_2.h(ChatException.Companion, it)) }
        // The busy flag clears after either outcome, because runCatching keeps a failure from
        // skipping this line.
        busyFlag.value = false
    }
}
