/*
 * Holds the load state for one app key. It starts at Loading and is then set from
 * repository.load(app) by a coroutine launched at construction in viewModelScope, which cancels
 * that coroutine if the view model is cleared first.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppDetailViewModel(
    val repository: AppRepository,
    val app: String,
) : ViewModel() {
    val mutableState = MutableStateFlow<LoadState>(LoadState.Loading)
    val state: StateFlow<LoadState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            mutableState.value = repository.load(app)
        }
    }
}
