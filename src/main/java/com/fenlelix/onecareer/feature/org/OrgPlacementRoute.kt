package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Placement destination. */
@Serializable
data object OrgPlacementRoute
