package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.LifeData

// Loads the life document under the "life" key.
suspend fun JourneyViewModel.fetchLifeData() =
    repository.fetchWithCache("life", LifeData.serializer(), LifeDataLoader(repository))
