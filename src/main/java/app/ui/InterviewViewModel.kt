package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * Loads the list for the current query, scope, competency and sort.
 */
class InterviewViewModel(
    private val repository: ApiClient,
    private val store: OfflineRepository,
    private val orgId: String?
) : ViewModel() {

    /**
     * The state starts with loading set to true because init begins a load straight away.
     */
    private val uiState = MutableStateFlow(
        QbUi(emptyList(), true, null, null, false, "", "all", "quality", null, emptyList(), false, null)
    )
    val state: StateFlow<QbUi> = uiState.asStateFlow()

    private var latestRequest = 0

    init {
        // The question load and the competency load run as separate coroutines, so either may
        // finish first.
        startLoading()
        viewModelScope.launch {
            val competencies = repository.loadCompetencies(orgId)
            uiState.update { it.copy(competencies = competencies) }
        }
    }

    private fun buildQueryParams(vm: QbUi): JsonObject {
        return buildJsonObject {
            val q = vm.q.trim()
            // A query that is empty or only whitespace is sent as null rather than as an empty
            // string.
            putParam("q", if (q.isBlank()) null else q, this)
            putParam("scope", vm.scope, this)
            putParam("org_id", orgId, this)
            putParam("competency", vm.competency, this)
            putParam("sort", vm.sort, this)
        }
    }

    fun startLoading() {
        // The request is built from the state as it was before the loading flag is set.
        val current = uiState.value
        uiState.update { it.copy(loading = true, err = null) }
        val requestId = ++latestRequest
        viewModelScope.launch {
            // Each call launches its own request. Only the most recently started request sets the list.
            val questions = repository.loadQuestions(buildQueryParams(current))
            if (requestId == latestRequest) {
                uiState.update { it.copy(questions = questions, loading = false) }
            }
        }
    }
}
