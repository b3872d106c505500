/*
 * Holds the storage screen's shared state: one repository, two paged loaders for the Trash and
 * storage lists, and a status text flow. Actions set the status text, call the repository, and
 * then call refresh, which reloads both loaders.
 */
package app.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.paging.Loader
import app.storage.StorageMapper as RouteMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Screen state: two loaders and the status text of the running action. */
class StorageViewModel(c: AppContainer) : ViewModel() {
    @JvmField val repository = TrashRepository(c)

    internal val trashLoader = Loader<StorageItem>(
        viewModelScope,
        RouteMapper(27),
    )

    internal val storageLoader = Loader<StorageItem>(
        viewModelScope,
        RouteMapper(26),
    )

    val trashItems: StateFlow<ListLoad<StorageItem>> = trashLoader.state

    val storageItems: StateFlow<ListLoad<StorageItem>> = storageLoader.state

    /** Progress text of the running action; null when idle. */
    internal val state = MutableStateFlow<String?>(null)
    /**
     * Read-only view for the UI; only code in this module can write through state.
     */
    val stateFlow: StateFlow<String?> = state.asStateFlow()

    /**
     * Both lists start loading in viewModelScope as soon as the view model is created.
     */
    init {
        trashLoader.load(QueryFactory(this, 1))
        storageLoader.load(QueryFactory(this, 0))
    }

    fun refresh() {
        trashLoader.load(QueryFactory(this, 3))
        storageLoader.load(QueryFactory(this, 2))
    }
}
