/*
 * Holds a round's UI state in a state flow and starts loading as soon as the view model is built;
 * proctoring changes are merged into the current state.
 */
package app.hiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.status.LoadStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoundViewModel(
	val hiring: CampaignRepository,
	val roundId: String,
	val drTitle: String?,
) : ViewModel() {
	val _state: MutableStateFlow<RoundUi> = MutableStateFlow(RoundUi(LoadStatus.Idle, emptyList(), null, "", false, false, null, null, null, false))
	val uiState = _state.asStateFlow()

	init {
		loadRound();
	}

	fun loadRound() {
		val handler = TagSummarySyncCoroutine(this);
		viewModelScope.launch(block = handler);
	}

	fun updateState(proctoring: RoundProctoring) {
		// update retries the copy if another writer changed the state meanwhile.
		_state.update { it.copy(proctoring = proctoring) }
	}
}
