package com.fenlelix.onecareer.feature.mentors

import app.data.remote.AppContainer
import androidx.lifecycle.viewModelScope
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.mentors.FetchMyMentoring
import app.mentors.MentorApi
import app.mentors.SearchAllMentors
import app.requests.MentorRequest

/**
 * Drives the mentors screens: the cached own-mentoring and browse lists,
 * keyword search and writes.
 */
class MentorsViewModel(c: AppContainer) : AsyncViewModel(c) {

    val api = MentorApi(c)
    val myMentoringCache = CachedLoader(viewModelScope, c, "mentors:mine", MyMentoring.serializer(),
      300_000L) { FetchMyMentoring(c)() }
    val mentorSearchCache = CachedLoader(viewModelScope, c,
      "mentors:browse", MentorSearch.serializer(), 300_000L) { SearchAllMentors(c)() }

    /** [myMentoringCache] under the name the growth plan reads. */
    val mine get() = myMentoringCache

    /** The growth plan's other up-next entries beside the mentoring sessions: none are kept here. */
    internal val upNext: StateFlow<List<app.ui2.UpNext>> = MutableStateFlow(emptyList())

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery
    private val _searchResults = MutableStateFlow<MentorSearch?>(null)
    val searchResults: StateFlow<MentorSearch?> = _searchResults

    init {
        // Both lists start loading on creation without forcing a refresh.
        myMentoringCache.refresh(false)
        mentorSearchCache.refresh(false)
    }

    /** Sends [request] as a write tagged [tag]. */
    fun submit(tag: String, ok: String, request: MentorRequest) {
        // After the send, only the own-mentoring cache is force-refreshed; the browse cache keeps
        // its entry.
        mutate(tag, ok, { myMentoringCache.refresh(true) }) { request(api) }
    }

    /** Clears the results for a blank query, otherwise searches. */
    fun runSearch() {
        // A blank or whitespace-only query clears results without calling the API.
        if (_searchQuery.value.isBlank()) { _searchResults.value = null; return }
        // The query is read again inside the block, so the search uses the value current when it
        // runs.
        launch("search") { _searchResults.value = api.searchMentors(_searchQuery.value, 0) }
    }

}
