package com.fenlelix.onecareer.feature.activities

import kotlinx.serialization.Serializable

/** Navigation-graph key for the Activities screen. */
@Serializable
data class ActivitiesRoute(
    // Optional id of the activity to open.
    val open: String? = null,
)
