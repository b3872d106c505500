package com.fenlelix.onecareer.feature.jobs.common

import app.di.AppContainer
import app.holder.TaggedHolder
import kotlinx.serialization.json.c_2
import state.AssessOverview2

// Builds the call that loads the jobs list for the given keyword and filters.
internal fun fetchJobs(
    jobs: TaggedHolder,
    keyword: String?,
    filters: c_2,
    refresh: Boolean,
): suspend () -> AssessOverview2 = {
    (jobs.value as AppContainer).restClient().listJobs(keyword, filters, refresh)
}
