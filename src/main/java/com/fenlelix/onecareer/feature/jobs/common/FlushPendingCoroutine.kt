package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.material3.SnackbarHostState

/** If [pending] is set, runs [publishReload] first and only then shows [pending]
 *  on [snackbar]. */
suspend fun flushPendingCoroutine(
    pending: String?,
    publishReload: () -> Unit,
    snackbar: SnackbarHostState,
) {
    if (pending != null) {
        // Published first because showSnackbar suspends until the snackbar is dismissed; otherwise
        // the reload would wait on it.
        publishReload()
        snackbar.showSnackbar(pending)
    }
}
