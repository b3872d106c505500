package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import app.ui2.GapInputsLoader
import app.ui2.TargetRolesLoader
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.ListSerializer

class GrowRolesViewModel(container: AppContainer): AsyncViewModel(container) {
    /**
     * Both loaders share a 5-minute TTL: 5 * 60,000 = 300,000 ms.
     */
    val targets = CachedLoader(viewModelScope, container, "grow:targets", ListSerializer(TargetRole.serializer()), 5L * 60_000) {
        TargetRolesLoader(container)()
    }
    val gaps = CachedLoader(viewModelScope, container, "grow:gaps", GapInputs.serializer(), 5L * 60_000) {
        GapInputsLoader(container)()
    }

    /**
     * Only the row count is exposed. It reads 0 until the collection emits, and upstream stops 5 s
     * after the last subscriber leaves.
     */
    val guardFindings = container.timerRepository.observeCollectionItems("guard_findings")
        .map { rows -> rows.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    init {
        // Unforced, so the first load can be served from a cache entry still within its TTL.
        targets.refresh(force = false)
        gaps.refresh(force = false)
    }

    fun refresh() {
        targets.refresh(force = true)
        gaps.refresh(force = true)
    }

    /** Job-title search via the `search_terms` RPC; an empty list on any failure. */
    suspend fun searchTerms(query: String): List<TermHit> = try {
        // Anything thrown by the RPC call or by decoding ends in the empty list. The query is
        // trimmed and results are capped at 8.
        container.timerRepository.json.decodeFromJsonElement(
            ListSerializer(TermHit.serializer()),
            container.practiceRepository.callRpc(
                "search_terms",
                SupabaseRestClient.jsonObjectOf(
                    "p_kind" to "job_title",
                    "p_q" to query.trim(),
                    "p_limit" to 8,
                ),
            ),
        )
    } catch (_: Throwable) {
        emptyList()
    }
}
