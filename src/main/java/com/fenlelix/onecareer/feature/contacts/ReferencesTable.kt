package com.fenlelix.onecareer.feature.contacts

import app.contacts2.AssessApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's references as last loaded through [fetch]. */
class ReferencesTable(private val fetch: suspend () -> List<AssessApi>) {
    private val state = MutableStateFlow<List<AssessApi>>(emptyList())
    val rows: StateFlow<List<AssessApi>> get() = state

    suspend fun load() {
        state.value = fetch()
    }
}
