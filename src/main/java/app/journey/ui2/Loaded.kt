package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.LifeData

/** Loaded journey data: the life data, the journeys, the selected journey and its detail. */
internal data class Loaded(
    val life: LifeData,
    val journeys: List<*>,
    val selected: String?,
    val detail: JourneyDetail?,
)
