/*
 * Loads the first page of talent cards for an org through one of two RPCs, chosen once by
 * myStudentsOnly, and exposes the result as a StateFlow. startLoading snapshots the current state,
 * marks it loading and launches fetchPage on the viewModelScope. fetchPage builds parameters from
 * that snapshot and parses the JSON into a TalentPage. Construction triggers the first load.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ErrorMapper
import app.functional.Rpc
import app.json.boolField
import app.json.intField
import app.json.jsonObjectOrNull
import app.json.jsonObjects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

/**
 * Talent cards of an org: either its own students (`org_my_students`) or a talent search
 * (`org_talent_search`) filtered by query, stage and open-only.
 */
class StudentListViewModel(
    private val api: OrgRepository,
    private val orgId: String,
    private val myStudentsOnly: Boolean,
) : ViewModel() {

    private val _state = MutableStateFlow(
        TalentUi(emptyList(), true, null, 0, false, null, "", "", false, false, null))
    internal val uiState: StateFlow<TalentUi> = _state.asStateFlow()

    init { startLoading() }

    /**
     * The query is trimmed and sent as null when blank: "  java " becomes "java" and "   " becomes
     * null. A blank stage is likewise sent as null.
     */
    private suspend fun fetchPage(ui: TalentUi, page: Int): TalentPage {
        val obj: JsonElement = if (myStudentsOnly) {
            api.client.callRpc(
                "org_my_students",
                Rpc.params(
                    "p_org" to orgId,
                    "p_q" to ui.q.trim().takeIf { it.isNotBlank() },
                    "p_page" to page,
                ),
                true,
            )
        } else {
            api.client.callRpc(
                "org_talent_search",
                Rpc.params(
                    "p_org" to orgId,
                    "p_q" to ui.q.trim().takeIf { it.isNotBlank() },
                    "p_skills" to null,
                    "p_city" to "".trim().takeIf { it.isNotBlank() },
                    "p_country" to null,
                    "p_min_years" to null,
                    "p_stage" to ui.stage.takeIf { it.isNotBlank() },
                    "p_open_only" to ui.openOnly,
                    "p_page" to page,
                ),
                true,
            )
        }
        // An object response supplies cards, remaining_today and has_more. Any other shape is read
        // as a bare list of cards with no remaining count and hasMore false. Cards that
        // parseCandidate rejects are dropped.
        val o = jsonObjectOrNull(obj)
        val p = if (o != null) {
            TalentPage(
                cards = jsonObjects(o["cards"])
                    .mapNotNull { card -> TalentParser.parseCandidate(card) },
                remainingToday = intField("remaining_today", o),
                hasMore = boolField("has_more", o),
            )
        } else TalentPage(jsonObjects(obj).mapNotNull { card -> TalentParser.parseCandidate(card) }, null, false)
        // For the org's own students a full page of 20 means there may be more.
        return if (myStudentsOnly) {
            // This replaces the server's has_more: 20 cards give true and 19 give false, counted
            // after rejected cards are dropped.
            val full = p.cards.size >= 20
            p.copy(hasMore = full)
        } else p
    }

    fun startLoading() {
        // fetchPage uses the snapshot taken before the update, always for page 0. Success replaces
        // the cards rather than appending, and only cards and loading are written back.
        val current = _state.value
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            runCatching { fetchPage(current, 0) }
                .onSuccess { page -> _state.update { it.copy(cards = page.cards, loading = false) } }
                .onFailure { e -> _state.update { s -> s.copy(loading = false, error = ErrorMapper.toAppException(e)) } }
        }
    }
}
