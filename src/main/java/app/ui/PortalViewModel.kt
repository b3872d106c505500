/*
 * Holds the portal's org view state in a flow that starts as EmptyState and exposes it read-only
 * as portalViewState. load launches a collector in viewModelScope.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PortalViewModel(
    val api: HiringApi,
    val org: OrgMembership,
    val orgId: String
) : ViewModel() {
    val mutableState = MutableStateFlow<OrgViewState>(EmptyState)

    val portalViewState: StateFlow<OrgViewState> = mutableState.asStateFlow()

    fun load() {
        viewModelScope.launch(block = OrgScopeCollector(this, null))
    }

    /**
     * init runs after the property initializers above, so the flows exist before the first load.
     */
    init {
        load()
    }

}
