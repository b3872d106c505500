package com.fenlelix.onecareer.feature.jobs.common

/** Switches [row] on; a failure is ignored. */
suspend fun setRowOnCoroutine(repository: DeletionRepository, row: LinkedRow) {
    // Any failure of setRowState is swallowed; callers never see it.
    runCatching { repository.setRowState(row, on = true) }
}
