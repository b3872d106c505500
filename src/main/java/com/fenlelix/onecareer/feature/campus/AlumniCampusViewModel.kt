package com.fenlelix.onecareer.feature.campus

import alumni.AlumniDirectoryState
import alumni.CampusRepository
import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.career.CachedResource
import app.di.AppContainer
import connectivity.isOnline
import errors.UiError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

internal class AlumniCampusViewModel(c: AppContainer) : BaseViewModel(c) {
    val repository = CampusRepository(c)
    /**
     * 300_000 ms is five minutes; alumniRequests below expires after 60_000 ms, one minute.
     */
    val alumniMine = CachedResource(
        scope = viewModelScope,
        container = c,
        cacheKey = "alumni:mine",
        serializer = MyAlumni.serializer(),
        ttlMillis = 300_000L,
        loader = { CampusRepository(c).myAlumni() },
    )
    val campusMine = CachedResource(
        scope = viewModelScope,
        container = c,
        cacheKey = "campus:mine",
        serializer = Campus.serializer(),
        ttlMillis = 300_000L,
        loader = { CampusRepository(c).myCampus() },
    )

    val alumniRequests = CachedResource(
        scope = viewModelScope,
        container = c,
        cacheKey = "alumni:requests",
        serializer = ListSerializer(AlumniRequest.serializer()),
        ttlMillis = 60_000L,
        loader = { CampusRepository(c).alumniRequests() },
    )

    private val uiState = MutableStateFlow(AlumniDirectoryState())
    val stateView: StateFlow<AlumniDirectoryState> =
        uiState

    init {
        alumniMine.refresh(forceRefresh = false)
        campusMine.refresh(forceRefresh = false)
        alumniRequests.refresh(forceRefresh = false)
    }

    fun fetchTagged(tag: String, key: String?, block: (suspend (CampusRepository) -> Unit)?) {
        launch(tag, key, { alumniRequests.refresh(forceRefresh = true) }, { block?.invoke(repository) })
    }

    fun refresh(forceRefresh: Boolean) {
        val snapshot = uiState.value
        // With no filter set, refresh does nothing, so no roster loads until setFilter runs.
        val filter = snapshot.filter ?: return
        // Offline, only the error is set; loading and roster keep their current values.
        if (!isOnline()) {
            do {
                val current = uiState.value
                val updated = current.copy(
                    error = UiError(null)
                )
            } while (!uiState.compareAndSet(current, updated))
            return
        }
        // Retry on the latest value until compareAndSet succeeds, so concurrent updates to other
        // fields are not lost.
        do {
            val current = uiState.value
            val updated = current.copy(loading = true, error = null)
        } while (!uiState.compareAndSet(current, updated))
        viewModelScope.launch {
            // Filter and query come from the snapshot taken at call time; a later change starts
            // its own request.
            val result = runCatching { repository.roster(filter, snapshot.query, forceRefresh) }
            // A failed load keeps the previous roster and sets the error; a successful one clears
            // it.
            do {
                val current = uiState.value
                val updated = current.copy(
                    roster = result.getOrNull() ?: current.roster,
                    loading = false,
                    error = result.exceptionOrNull()?.let { UiError(it) },
                )
            } while (!uiState.compareAndSet(current, updated))
        }
    }

    fun setSearchQuery(query: String?) {
        do {
            val current = uiState.value
            val updated = current.copy(query = query)
        } while (!uiState.compareAndSet(current, updated))
        refresh(forceRefresh = false)
    }

    fun setFilter(o: String) {
        // Skipping an unchanged filter keeps the loaded roster and avoids a reload.
        if (uiState.value.filter == o) return
        do {
            val current = uiState.value
            // a new filter drops the roster loaded for the previous one
            val updated = current.copy(filter = o, roster = null)
        } while (!uiState.compareAndSet(current, updated))
        refresh(forceRefresh = false)
    }
}
