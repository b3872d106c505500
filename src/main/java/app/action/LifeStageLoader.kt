package app.action

import androidx.compose.runtime.MutableState
import app.data.remote.AppContainer
import app.model.CountryPackSummary as CountryPack

/** Loads the list of country packs. */
class LifeStageLoader(private val repository: AppContainer, private val lifeStagesState: MutableState<List<CountryPack>>) {
    /** Fetches country packs, storing an empty list on failure. */
    suspend operator fun invoke() {
        // Any exception gives an empty list instead of propagating, so callers never see a fetch
        // error.
        lifeStagesState.value = runCatching { repository.countryPackRepository.fetchCountryPacks() }.getOrDefault(emptyList())
    }
}
