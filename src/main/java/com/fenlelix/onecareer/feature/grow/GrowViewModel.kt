/*
 * Holds Grow state: two cached resources for target roles and gap inputs, a live count of guard
 * findings, and a job-title search against the backend. Construction loads both resources without
 * forcing a fetch, and activate() later refreshes them from the backend. The findings count is
 * derived from the settings repository's guard_findings table.
 */
package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.career.CachedResource
import app.career.GapsFetchAction
import app.career.TargetsFetchAction
import app.di.AppContainer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class GrowViewModel(c: AppContainer) : BaseViewModel(c) {
    // Target roles, cached for five minutes and first shown from the cache.
    val targets = CachedResource<List<TargetRole>>(viewModelScope, c,
        "grow:targets", ListSerializer(TargetRole.serializer()), 5 * 60_000L, TargetsFetchAction(c))

    /**
     * Gap inputs share the 300,000 ms (5 * 60_000) lifetime used for targets.
     */
    val gaps = CachedResource<GapInputs>(viewModelScope, c, "grow:gaps", GapInputs.serializer(),
        5 * 60_000L, GapsFetchAction(c))

    /**
     * Emits only the row count, starts at 0, and stops collecting 5 seconds after the last
     * subscriber leaves.
     */
    val findings =
        c.settingsRepository
            .table("guard_findings")
            .map { findings -> findings.size }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * Loads with fetchFresh = false; forcing a backend fetch is left to activate().
     */
    init {
        targets.refresh(fetchFresh = false)
        gaps.refresh(fetchFresh = false)
    }

    /** Revalidates Grow's cached resources from the backend. */
    fun activate() {
        targets.refresh(fetchFresh = true)
        gaps.refresh(fetchFresh = true)
    }

    /**
     * Any failure in the request or in decoding yields an empty list instead of throwing.
     */
    suspend fun searchTerms(query: String): List<TermHit> = runCatching {
        (container.settingsRepository.codec
            .decodeFromJsonElement(ListSerializer(TermHit.serializer()),
                container.profileRepository.request("search_terms",
                    buildJsonObject {
                        // Searches job titles only; the query is trimmed, so " dev " is sent as
                        // "dev", and at most 8 hits are asked for.
                        put("p_kind", JsonPrimitive("job_title"))
                        put("p_q", JsonPrimitive(query.trim()))
                        put("p_limit", JsonPrimitive(8))
                    })))
    }.getOrDefault(emptyList())
}
