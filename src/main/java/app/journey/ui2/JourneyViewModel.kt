package app.journey.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyDataSource
import com.fenlelix.onecareer.feature.journey.JourneyNext
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeData
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.journey.RelatedRow
import com.fenlelix.onecareer.feature.journey.Suggestion
import com.fenlelix.onecareer.feature.journey.VaultDoc
import app.ai.chat.ChatException as AppError
import app.ai.chat.toAppException
import app.util.StringUtils
import app.session.Session
import app.account2.AskContext
import app.account2.ChatRepository
import io.github.jan.supabase.storage.storage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import app.data.load.FailedState as LoadFailed
import app.data.load.LoadState
import app.data.load.ReadyState as Loaded
import app.data.load.LoadingState as Loading
import java.time.LocalDate
import kotlin.time.Duration.Companion.minutes

/**
 * Drives the Journey screen: loads the journey list, selects a journey and loads its
 * detail, and runs plan actions one at a time.
 */
class JourneyViewModel(internal val repo: JourneyDataSource, internal val session: JourneyRepository?) : ViewModel() {

    /**
     * Starts in the loading state with empty lists, and both the guided path and the life map
     * start as Loading; the arguments are positional, so their order must match JourneyUiState's
     * constructor.
     */
    internal val _ui = MutableStateFlow(
        JourneyUiState(
            true, false, null, LifeData(), emptyList(), null, null, false,
            JourneyTab.STORY, "all", LocalDate.now().toString(), null, null, emptySet(),
            null, null, null, null, null, Loading, Loading, null, null, emptySet(),
        )
    )
    val uiStateFlow: StateFlow<JourneyUiState> = _ui.asStateFlow()

    /** The next step (my_journey_next), blank until it loads; LoadNextJourneyContinuation keeps it on a failed load. */
    val next = mutableStateOf(JourneyNext())

    /** The records related to [type] [id] (record_related); ready with null, which hides them, without a session or the call. */
    suspend fun relatedRows(type: String, id: String): LoadState<List<RelatedRow>?> =
        load { session?.let { store -> store.safeRpc { RecordRelatedRows(store, type, id)() } } }

    /** Epoch millis of the last refresh. */
    var lastRefreshMs: Long = 0L
        private set
    /**
     * The first load is not forced, so the full-screen spinner shows while nothing is cached.
     */
    init { refresh(false) }

    /** Reloads the screen; [force] marks a user-initiated refresh. */
    fun refresh(force: Boolean) {
        // The guided path and the life map load in their own coroutine, separate from the list and
        // detail reload below.
        markRefreshed()
        // The full-screen spinner only shows when there is nothing to display yet.
        _ui.update {
            it.copy(
                loading = !force && it.journeys.isEmpty() && it.lifeData.items.isEmpty(),
                refreshing = force,
                error = null,
            )
        }
        viewModelScope.launch {
            // The finally block clears both flags even when reload throws or is cancelled.
            try { reload() } finally { _ui.update { it.copy(loading = false, refreshing = false) } }
        }
    }

    internal suspend fun reload() {
        // Any failure gives null here, so the current list is kept.
        val rows = runCatching {
            repo.cached("list", ListSerializer(JourneyRow.serializer())) { repo.fetchJourneys() }
        }.getOrNull()
        // The life items load with the list, under their own cache key (app/journey/ui2/JourneyLoadCoroutine.kt).
        val life = runCatching { repo.cached("life", LifeData.serializer()) { repo.lifeData() } }.getOrNull()
        var detail: JourneyDetail? = null
        // The selection stays while listed, else falls to the primary row, then the first
        // (JourneyLoadCoroutine.kt); with no journey the detail is left as it is.
        val list = rows ?: _ui.value.journeys
        val id = _ui.value.selectedId?.takeIf { s -> list.any { it.id == s } }
            ?: list.firstOrNull { it.isPrimary }?.id ?: list.firstOrNull()?.id
        if (id != null) {
            detail = runCatching { repo.detail(id) }.getOrNull()
        }
        // A failed read keeps the previous list and detail.
        _ui.update {
            // The proposed ids are replaced only when the new detail carries a proposal; otherwise
            // the previous set stays.
            val proposal = detail?.plan?.proposal
            // A journey picked while this load ran (select) keeps its own detail.
            val moved = it.selectedId != null && it.selectedId != id
            it.copy(
                lifeData = life ?: it.lifeData,
                selectedId = if (moved) it.selectedId else id ?: it.selectedId,
                journeys = rows ?: it.journeys,
                detail = if (moved) it.detail else detail ?: it.detail,
                proposedIds = if (proposal != null) JourneyHelper.pendingMilestoneKeys(proposal) else it.proposedIds,
            )
        }
    }

    internal suspend fun <T> load(block: suspend () -> T): LoadState<T> =
        try {
            Loaded(block(), false)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that it is never recorded as a LoadFailed.
            if (e is CancellationException) throw e
            LoadFailed(e.toAppException())
        }

    /** Runs [action] unless another action is busy; [busy] encodes kind+target. */
    internal fun runAction(busy: String, ok: String, action: suspend () -> Unit) {
        // Only one action runs at a time; a call made while another is busy is dropped without any
        // message.
        if (_ui.value.busy == null) {
            _ui.update { it.copy(busy = busy) }
            viewModelScope.launch {
                // The message is the ok text on success, otherwise text built from the error.
                val message = try {
                    action()
                    ok
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    StringUtils.errorMessage(AppError.Companion, e)
                }
                _ui.update { it.copy(busy = null, message = message) }
                // The list and detail reload after every action, whether it succeeded or failed.
                reload()
            }
        }
    }

    fun respondToSuggestion(s: Suggestion, accept: Boolean) {
        // With no journey selected, this does nothing.
        val id = _ui.value.selectedId ?: return
        runAction("sugg:" + s.id, if (accept) "Added to your plan \u2713" else "Dismissed") {
            repo.respondToSuggestion(id, s, accept)
        }
    }

    fun clearLink() { _ui.update { it.copy(link = null) } }

    fun openLink(key: String, label: String, kind: String) {
        val store = session ?: return
        // Only one link request runs at a time. The old link is cleared first so it cannot be
        // shown for the new request.
        if (_ui.value.pendingLink != null) return
        _ui.update { it.copy(pendingLink = kind + ":" + key, link = null) }
        viewModelScope.launch {
            // journey_guide_mark with [kind] as the status; the note and the hidden steps follow.
            setItemStatusCoroutine(store, key, kind, label, this@JourneyViewModel)
        }
    }

    /** Moves a guide step onto the plan (GuideStepAction kind 0); one guide action runs at a time. */
    fun addGuideStep(step: GuideStep) {
        val store = session ?: return
        if (_ui.value.pendingLink != null) return
        _ui.update { it.copy(pendingLink = "plan:" + step.key) }
        viewModelScope.launch { addGuideStepCoroutine(store, step, this@JourneyViewModel) }
    }

    /** The guided path's Explain button (AssessmentScreen.4.kt calls it so): asks the AI (journey.guide) to rank the guided path's steps, then loads the path again. */
    fun guideExplain() {
        val store = session ?: return
        if (_ui.value.pendingLink != null) return
        _ui.update { it.copy(pendingLink = "ai", link = null) }
        viewModelScope.launch { runActionCoroutine(this@JourneyViewModel, store) }
    }

    /** Signed URL of a vault file, valid for 10 minutes; null if the doc has no path or signing fails. */
    suspend fun vaultUrl(doc: VaultDoc): String? {
        return try {
            val path = doc.path ?: return null
            repo.client.storage.from("vault").createSignedUrl(path, 10.minutes)
        } catch (e: Throwable) {
            // A failure is shown as a message and returns null; a doc without a path returns null
            // with no message.
            _ui.update { it.copy(message = StringUtils.errorMessage(AppError.Companion, e)) }
            null
        }
    }

    fun markRefreshed() {
        lastRefreshMs = System.currentTimeMillis()
        val store = session
        if (store == null) {
            // Without a session, both sections settle as Loaded(null) so they never stay in
            // Loading.
            _ui.update { it.copy(guidedPath = Loaded(null, false), lifeMap = Loaded(null, false)) }
            return
        }
        viewModelScope.launch {
            // The two loads run one after the other, and both results are written in a single
            // update.
            val guidedPath = load { LoadGuidedPath(store)() }
            val lifeMap = load { LoadLifeMap(store)() }
            _ui.update { it.copy(guidedPath = guidedPath, lifeMap = lifeMap) }
            LoadNextJourneyContinuation(store).run(next)
        }
    }

    fun selectScope(scope: LifeScope?) {
        // Any scope change clears the previous year's files and error.
        _ui.update { it.copy(scope = scope, yearFiles = null, yearError = null) }
        if (scope is YearScope) {
            val year = scope.year
            // Life items dated in that year that carry files.
            val items = _ui.value.lifeData.items.filter { item ->
                val d = item.d
                // This is a prefix match on the year's digits, so 2021 matches any value starting
                // with "2021".
                d != null && d.startsWith(year.toString()) && item.fileCount > 0
            }
            if (items.isEmpty()) {
                // When no item matches, an empty list is set without calling the repository.
                _ui.update { it.copy(yearFiles = emptyList()) }
            } else {
                viewModelScope.launch {
                    val files = runCatching { repo.lifeFiles(items) }
                    // On failure the files are null and the error holds the exception message.
                    _ui.update { it.copy(yearFiles = files.getOrNull(), yearError = files.exceptionOrNull()?.message) }
                }
            }
        }
    }

    fun select(id: String) {
        // selectedId is set before the fetch, so a reload that runs meanwhile picks up the new
        // selection.
        _ui.update { it.copy(selectedId = id, detailLoading = true) }
        viewModelScope.launch {
            val detail = runCatching { repo.detail(id) }.getOrNull()
            // A failed fetch keeps the previous detail.
            _ui.update { if (it.selectedId != id) it else it.copy(detail = detail ?: it.detail, detailLoading = false) }
        }
    }

    /** Journey list filter, "all" by default. */
    fun setFilter(f: String) { _ui.update { it.copy(filter = f) } }

    fun setItemDone(item: PlanItem, done: Boolean) {
        runAction("item:" + item.id, if (done) "Done \u2713" else "Marked not done") {
            repo.setItemDone(item, done)
        }
    }

    /** Makes journey [id] the main goal (journey_set_primary), as the coach's action dispatcher launches SetPrimaryJourneyJob. */
    fun setPrimary(id: String) = runAction("primary", "Main goal updated", SetPrimaryJourneyJob(this, id))

    /**
     * Accepts the selected journey's proposed plan with the checked milestones (journey_accept_plan), or
     * marks it reviewed when none is checked, as ActionBridge kind 25 runs it.
     */
    fun acceptPlan() {
        val s = _ui.value
        val id = s.selectedId ?: return
        val plan = s.detail?.plan ?: return
        val checked = s.proposedIds.toList()
        runAction("plan", if (checked.isEmpty()) "Plan reviewed" else checked.size.toString() + " milestone" + (if (checked.size == 1) "" else "s") +
            " added to your path \u2713 Dates are planning targets \u2014 move them any time.") { acceptPlanCoroutine(repo, id, plan, checked) }
    }

    /** Checks or unchecks a proposed milestone for [acceptPlan]. */
    fun toggleProposed(key: String) {
        _ui.update { it.copy(proposedIds = if (key in it.proposedIds) it.proposedIds - key else it.proposedIds + key) }
    }

    /** Tab shown on the journey card. */
    fun setTab(tab: JourneyTab) { _ui.update { it.copy(tab = tab) } }

    /** Clears the message once the screen has shown it. */
    fun messageShown() { _ui.update { it.copy(message = null) } }

    /** Closes the detail sheet. */
    fun clearSelection() { _ui.update { it.copy(selection = null) } }

    /** Asks the assistant [question] about [moment] (else [topic]); its answer, or the error, becomes the message. */
    fun ask(session: Session, question: String, topic: String?, moment: String?) {
        viewModelScope.launch {
            val message = try {
                ChatRepository(repo.rest).askQuestion(question, null, AskContext("/dashboard/journey", "Journey", context = moment ?: topic), null).output
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                StringUtils.errorMessage(AppError.Companion, e)
            }
            _ui.update { it.copy(message = message) }
        }
    }
}
