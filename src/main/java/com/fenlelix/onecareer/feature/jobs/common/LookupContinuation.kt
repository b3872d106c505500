package com.fenlelix.onecareer.feature.jobs.common

import draw.DrawContext
import app.data.remote.AppContainer

/**
 * Suspending call that fetches the rows for [lookupKey] and [lookupValue] from the repository.
 */
class LookupContinuation(
    private val service: DrawContext,
    private val lookupKey: String,
    private val lookupValue: String,
) {
    /**
     * Throws ClassCastException when the container is not an AppContainer, before any rows are
     * fetched.
     */
    suspend operator fun invoke(): List<LookupRow> =
        (service.container as AppContainer).practiceRepository.selectRows(lookupKey, lookupValue)
}
