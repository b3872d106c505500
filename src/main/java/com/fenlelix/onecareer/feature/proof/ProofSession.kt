package com.fenlelix.onecareer.feature.proof

import androidx.lifecycle.viewModelScope
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import app.data.remote.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import app.navigation.ProofUi

/**
 * View model of the proof screen. Loads the task catalog through [CachedLoader]
 * and exposes the screen state as [uiState].
 */
class ProofSession(c: AppContainer) : AsyncViewModel(c) {

    /**
     * Entries are cached under "proof:catalog" with a TTL of 30 * 60_000 ms = 1,800,000 ms, i.e.
     * 30 minutes.
     */
    val catalogCache = CachedLoader(
        scope = viewModelScope,
        container = c,
        cacheKey = "proof:catalog",
        serializer = ListSerializer(PowTask.serializer()),
        ttlMs = 30 * 60_000L,
        call = { c -> c.net.proofCatalog() },
    )

    private val _uiState = MutableStateFlow(ProofUi())
    val uiState: StateFlow<ProofUi> = _uiState.asStateFlow()

    init {
        // Starts a non-forced catalog load as soon as the view model is created.
        catalogCache.refresh(force = false)
    }
}
