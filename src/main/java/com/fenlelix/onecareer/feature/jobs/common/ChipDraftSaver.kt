package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.material3.SnackbarHostState

// Only when there is a message: run the callback, then show the message.
suspend fun ChipDraftSaver(
  draft: String?,
  onSave: () -> Unit,
  chipStore: SnackbarHostState,
) {
  if (draft != null) {
    onSave()
    // Suspends until the snackbar is dismissed, so the caller resumes only afterwards.
    chipStore.showSnackbar(draft)
  }
}
