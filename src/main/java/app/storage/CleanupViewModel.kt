/*
 * Holds two loaders on viewModelScope, one producing OverviewData and one producing the trash item
 * list, and exposes their state flows. It also exposes a nullable status text that the jobs write
 * directly. Both loaders start on construction, and refresh starts both again.
 */
package app.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions2.ResultMapper
import app.di.AppContainer
import app.image.PluginContext
import app.ui.semantics.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class CleanupViewModel(c: AppContainer) : ViewModel() {

    val repository = TrashRepository(c)

    private val _trash = PluginContext(viewModelScope, ResultMapper(8))

    private val _restore = PluginContext(viewModelScope, ResultMapper(9))

    val trash: StateFlow<UiState<OverviewData>> = _trash.state

    val restore: StateFlow<UiState<List<TrashItem>>> = _restore.state

    /**
     * Mutable and public so jobs can post progress text; null means no status.
     */
    val statusState = MutableStateFlow<String?>(null)

    val status: StateFlow<String?> = statusState.asStateFlow()

    init {
        _trash.load(LetterBody(this, 0))
        _restore.load(LetterBody(this, 1))
    }

    /** Reloads both lists. */
    fun refresh() {
        _trash.load(LetterBody(this, 2))
        _restore.load(LetterBody(this, 3))
    }
}
