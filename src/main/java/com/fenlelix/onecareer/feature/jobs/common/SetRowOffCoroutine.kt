package com.fenlelix.onecareer.feature.jobs.common

/** Switches [row] off; a failure is ignored. */
suspend fun setRowOffCoroutine(repository: DeletionRepository, row: LinkedRow) {
    // Any failure of setRowState is swallowed; callers never see it.
    runCatching { repository.setRowState(row, on = false) }
}
