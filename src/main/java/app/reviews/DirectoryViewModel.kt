package app.reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.chat.ErrorMapper
import app.data.remote.AppContainer
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DirectoryViewModel(c: AppContainer, kind: DirectoryKind, query: String?) :
    ViewModel() {
    private val repository = TermDataSource(c)
    internal val state = MutableStateFlow(UiState(kind = kind, query = query.orEmpty()))
    val uiState: StateFlow<UiState> = state.asStateFlow()
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    private var firstPageJob: Job? = null

    init {
        load(0, forceRefresh = false)
    }

    fun load(page: Int, forceRefresh: Boolean) {
        // Only a first-page load supersedes the running one; later pages append to it.
        if (page == 0) {
            loadJob?.cancel()
            firstPageJob?.cancel()
        }
        state.update { it.copy(loading = true, error = null) }
        // Snapshot the request at launch so its results are filed under the kind it asked for.
        val request = state.value
        loadJob = viewModelScope.launch {
            val kind = request.kind
            val query = request.query
            // Trimming and lowercasing make " Foo " and "foo" share one cache entry, for example
            // "explore:dir:<kind key>:foo:0".
            val key = "explore:dir:${kind.key}:${query.orEmpty().trim().lowercase(Locale.ROOT)}:$page"
            // A max age of 0 forces a refetch; otherwise cached data up to 1_800_000 ms (30 min)
            // old is used. A failure clears the spinner and sets the error.
            repository.container.cache
                .cached(
                    { repository.fetchDirectories(kind, query, page) },
                    key,
                    if (forceRefresh) 0L else 1_800_000L
                )
                .catch { e -> state.update { s -> s.copy(loading = false, error = ErrorMapper.toAppException(e)) } }
                .collect(DirectoryCollector(request, this@DirectoryViewModel, page))
        }
        if (page == 0) firstPageJob = loadJob
    }

    /**
     * The query updates at once so the field follows typing. The reload waits 350 ms, and each new
     * call cancels the pending one.
     */
    fun search(q: String) {
        state.update { it.copy(query = q) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(350)
            // Pages are cleared only after the debounce, so earlier results stay visible while
            // typing.
            state.update { it.copy(pages = emptyMap()) }
            load(0, forceRefresh = false)
        }
    }

    /** The company picker's list: all companies. */
    constructor(c: AppContainer) : this(c, PartyType.COMPANY, null)

    /** Lists the entries of [item]'s kind from the first page. */
    fun select(item: DirectoryItem) {
        state.update { it.copy(kind = item.kind, pages = emptyMap()) }
        load(0, forceRefresh = false)
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
