package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.JourneyRow
import kotlinx.serialization.builtins.ListSerializer

// Loads the journey rows under the "list" key.
suspend fun JourneyViewModel.fetchJourneyRows() =
    repository.fetchWithCache("list", ListSerializer(JourneyRow.serializer()), JourneyRowsLoader(repository))
