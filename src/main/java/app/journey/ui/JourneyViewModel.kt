/*
 * Holds the Journey screen state in one state flow that every method changes through copy updates
 * and that the screen reads through uiState. Data comes in through reload, which fetches the
 * cached journey list and, when a detail id is set, that journey's detail. When a fetch fails,
 * reload keeps the old values and records the failure as the error. User actions go through
 * runAction, which admits one at a time via busy, posts a message and then reloads. Opening a
 * month sheet loads that month's documents in a job that the next sheet change cancels.
 */
package app.journey.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.feature.journey.JourneyRepository
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeData
import com.fenlelix.onecareer.feature.journey.PlanItem
import app.ai.chat.ErrorMapper
import com.fenlelix.onecareer.feature.journey.Suggestion
import com.fenlelix.onecareer.feature.journey.VaultDoc
import common.ErrorMessage
import io.github.jan.supabase.storage.storage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import java.time.LocalDate
import kotlin.time.Duration.Companion.minutes

/** Presentation state for the Journey screen. */
class JourneyViewModel(val repository: JourneyRepository) : ViewModel() {

    /**
     * Arguments are positional in JourneyUi's order; the state starts with the first flag true,
     * STORY mode, the "all" filter and today's date as ISO text, with the rest empty or null.
     */
    private val _uiState = MutableStateFlow(
        JourneyUi(
            true,
            false,
            null,
            LifeData(),
            emptyList(),
            null,
            null,
            false,
            JourneyMode.STORY,
            "all",
            LocalDate.now().toString(),
            null,
            null,
            emptySet(),
            null,
            null,
            null,
            null,
            null,
        )
    )
    val uiState: StateFlow<JourneyUi> = _uiState.asStateFlow()

    private var monthJob: Job? = null

    init {
        // Starts the first load; with no journeys or life items yet, this turns loading on until
        // reload returns.
        setLoading(false)
    }

    fun setFilter(f: String) {
        _uiState.update { it.copy(filter = f) }
    }

    fun setMode(mode: JourneyMode?) {
        _uiState.update { it.copy(mode = mode) }
    }

    fun setLoading(refreshing: Boolean) {
        _uiState.update {
            it.copy(
                // Full-screen loading only on a first load with nothing to show yet.
                loading = !refreshing && it.journeys.isEmpty() && it.life.items.isEmpty(),
                refreshing = refreshing,
                error = null,
            )
        }
        // Both flags are cleared after reload even when a fetch failed, because reload catches its
        // own fetch errors and stores them in error.
        viewModelScope.launch {
            reload()
            _uiState.update { it.copy(loading = false, refreshing = false) }
        }
    }

    fun setDetail(id: String) {
        // detailId is set before reload runs, so reload sees it and fetches this journey's detail
        // too.
        _uiState.update { it.copy(detailId = id, detailLoading = true) }
        viewModelScope.launch {
            reload()
            _uiState.update { it.copy(detailLoading = false) }
        }
    }

    internal suspend fun reload() {
        val loadedResult = runCatching {
            repository.fetchCached(
                "list",
                ListSerializer(JourneyRow.serializer()),
            ) { repository.fetchJourneys() }
        }
        val loaded = loadedResult.getOrNull()
        val id = _uiState.value.detailId
        // With no open journey the detail fetch is skipped, and detailResult stays null.
        val detailResult = id?.let { runCatching { repository.loadDetail(it) } }
        val detail = detailResult?.getOrNull()
        // A list failure is reported ahead of a detail failure, and a reload with no failure
        // resets error to null.
        val failure = loadedResult.exceptionOrNull() ?: detailResult?.exceptionOrNull()
        // Failed fetches keep the previous journeys and detail rather than blanking them; chosen
        // is reset to the pending milestone keys only when a loaded detail carries a proposal.
        _uiState.update {
            it.copy(
                journeys = loaded ?: it.journeys,
                error = failure?.let { e -> ErrorMapper.toAppException(e) },
                detail = detail ?: it.detail,
                chosen = detail?.plan?.proposal?.let { proposal -> pendingMilestoneKeys(proposal) }
                    ?: it.chosen,
            )
        }
    }

    /** Runs one action at a time; [id] marks it as busy until it finishes. */
    private fun runAction(
        id: String,
        done: String,
        block: suspend () -> Unit,
    ) {
        val st = _uiState.value
        // A second action while one is busy is dropped silently, for example a tap on another
        // checkbox while "item:1" is still running.
        if (st.busy != null) return
        _uiState.update { it.copy(busy = id) }
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { _uiState.update { it.copy(message = done) } }
                .onFailure { e -> _uiState.update { it.copy(message = ErrorMessage.from(e)) } }
            // busy is cleared before reload, so controls enable again while the refreshed data is
            // still loading.
            _uiState.update { it.copy(busy = null) }
            reload()
        }
    }

    fun selectFilter(filter: JourneySheet?) {
        // Cancelling the earlier month load stops a slow previous month from writing its files
        // over the sheet the user now has open.
        monthJob?.cancel()
        _uiState.update { it.copy(sheet = filter, monthFiles = null, selectedId = null) }
        if (filter is JourneySheet.Month) {
            val month = filter.month
            val monthIso = month.toString()
            // Keeps only items that have at least one file and whose d text begins with the
            // month's text.
            val fileItems = _uiState.value.life.items.filter { item ->
                val d = item.d
                d != null && d.startsWith(monthIso) && item.fileCount > 0
            }
            if (fileItems.isEmpty()) {
                // An empty list, unlike null, marks the month as loaded with no files.
                _uiState.update { it.copy(monthFiles = emptyList()) }
            } else {
                monthJob = viewModelScope.launch {
                    try {
                        val monthFiles = repository.loadItemDocs(fileItems)
                        _uiState.update { it.copy(monthFiles = monthFiles) }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        _uiState.update { it.copy(message = ErrorMessage.from(e)) }
                    }
                }
            }
        }
    }

    /** Toggle a milestone row between done and not done. */
    fun toggleItem(item: PlanItem, completed: Boolean) {
        runAction(
            id = "item:${item.id}",
            done = if (completed) "Done ✓" else "Marked not done",
        ) {
            repository.updateItemStatus(item.id, completed)
        }
    }

    fun respondToSuggestion(suggestion: Suggestion, accept: Boolean) {
        // Without an open journey there is no plan to respond on, so the call does nothing.
        val id = _uiState.value.detailId ?: return
        runAction(
            id = "sugg:${suggestion.id}",
            done = if (accept) "Added to your plan ✓" else "Dismissed",
        ) { repository.respondToSuggestion(id, suggestion, accept) }
    }

    /** Adds a personal item to the plan of the open journey; blank titles are ignored. */
    fun setPersonalJourneyId(title: String) {
        val id = _uiState.value.detailId
        if (id != null && title.isNotBlank()) {
            runAction(id = "personal", done = "Added to your plan ✓") {
                repository.addPersonalMilestone(id, title)
            }
        }
    }

    /**
     * Returns a signed link to the "vault" storage bucket that is valid for ten minutes. A doc
     * without a path gives null, and any error is posted as a message and also gives null.
     */
    suspend fun documentUrl(doc: VaultDoc): String? {
        return try {
            val path = doc.path ?: return null
            repository.supabase.storage.from("vault").createSignedUrl(path, 10.minutes)
        } catch (e: Throwable) {
            _uiState.update { it.copy(message = ErrorMessage.from(e)) }
            null
        }
    }
}
