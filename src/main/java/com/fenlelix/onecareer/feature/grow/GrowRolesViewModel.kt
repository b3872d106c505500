package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import app.ui2.GapInputsLoader
import app.ui2.SetTargetRoleJob
import app.ui2.TargetRolesLoader
import app.ui2.DigestLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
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

    /** [gaps] under the name the growth screens read. */
    val gapInputs get() = gaps

    /** Roles my_target_roles suggests (source "suggested") rather than the user's own, for the role picker. */
    val suggestions: StateFlow<List<String>> = targets.uiState
        .map { s -> s.data.orEmpty().filter { it.source == "suggested" }.map { it.name } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The coach's next steps for the target role (`my_digest`); empty until they load or when the call fails. */
    private val _coach = MutableStateFlow<List<DigestItem>>(emptyList())
    val coach: StateFlow<List<DigestItem>> = _coach

    init {
        loadCoach()
        // Unforced, so the first load can be served from a cache entry still within its TTL.
        targets.refresh(force = false)
        gaps.refresh(force = false)
    }

    fun refresh() {
        targets.refresh(force = true)
        gaps.refresh(force = true)
        loadCoach()
    }

    private fun loadCoach() {
        viewModelScope.launch {
            _coach.value = runCatching {
                container.timerRepository.json.decodeFromJsonElement(ListSerializer(DigestItem.serializer()), DigestLoader(container)() as JsonElement)
            }.getOrDefault(emptyList())
        }
    }

    /** Makes [hit] a target role ([primary]: the one the plan puts first), then reloads the targets, gaps and coach. */
    fun setTarget(hit: TermHit, primary: Boolean) = launchIfOnline("target", after = { refresh() }) {
        SetTargetRoleJob(this, hit, primary)()
        showMessage("Added ${hit.name} to your target roles.", true)
    }

    /** The names of the job titles [searchTerms] finds, for the role picker. */
    suspend fun searchRoles(query: String): List<String> = searchTerms(query).map { it.name }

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
