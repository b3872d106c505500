package app.journey.ui

import app.analytics.listSerializer
import com.fenlelix.onecareer.feature.journey.JourneyRow

/**
 * Loads the journey list through the repository's cache under the "list" key.
 */
class JourneyRowsLoader(private val viewModel: JourneyViewModel) {
    /**
     * The "list" key keeps this entry apart from "life" in the same cache.
     */
    suspend fun load(): List<JourneyRow> = viewModel.repository.fetchCached(
        "list", JourneyRow.serializer().listSerializer(), MyJourneysLoader(viewModel.repository),
    )
}
