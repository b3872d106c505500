package app.journey.ui

import com.fenlelix.onecareer.feature.journey.LifeData

/**
 * Loads the whole-life data through the repository's cache under the "life" key.
 */
class LifeDataLoader2(private val viewModel: JourneyViewModel) {
    /**
     * The "life" key keeps this entry apart from "list" in the same cache.
     */
    suspend fun load(): LifeData = viewModel.repository.fetchCached(
        "life", LifeData.serializer(), LifeDataLoader(viewModel.repository),
    )
}
