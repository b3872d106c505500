/*
 * Fetches a deletion preview for the selected job and seeds the two delete-option flags from it.
 * Any failure becomes a preview that holds only the mapped error message.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import kotlinx.coroutines.CoroutineScope

class LoadDeleteOptions(
    private val scope: CoroutineScope,
    private val repository: CareerEntityRepository,
    private val target: JobSelection,
    private val name: String,
    private val loading: MutableState<Boolean>,
    private val preview: MutableState<DeletePreview?>,
    private val deleteFiles: MutableState<Boolean>,
    private val deleteTransition: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val result = runCatching { repository.previewDeletion(target, name) }
            .getOrElse { DeletePreview(error = ErrorMapper.toAppException(it).message) }
        loading.value = false
        preview.value = result
        // If no option has this key, the flag falls back to false. For example, if only
        // "delete_files" is returned with isDefault true, deleteFiles becomes true and
        // deleteTransition false.
        deleteFiles.value = result.options.firstOrNull { it.key == "delete_files" }?.isDefault ?: false
        deleteTransition.value = result.options.firstOrNull { it.key == "delete_transition" }?.isDefault ?: false
    }
}
