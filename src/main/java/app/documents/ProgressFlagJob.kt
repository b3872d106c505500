package app.documents

import androidx.compose.runtime.MutableState

internal suspend fun runWithProgressFlag(flag: MutableState<Boolean>, repository: DocumentRepository) {
    flag.value = true
    // runCatching swallows any failure, so the flag below is cleared even on error.
    runCatching { repository.observeDocuments() }
    flag.value = false
}
