package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

/**
 * Type-safe destination for the gap plan. Carries no data.
 */
@Serializable
internal data object GapPlanRoute
