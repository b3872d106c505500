/*
 * Bundles the life data and the journey list with an optional selected id and an optional journey
 * detail.
 */
package app.journey.ui

import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeData

internal data class Loaded(val life: LifeData, val journeys: List<JourneyRow>, val selected: String?, val detail: JourneyDetail?)
