package com.fenlelix.onecareer.feature.garvenex

import kotlinx.serialization.Serializable

/**
 * Both fields are optional: GarveNexRoute() yields create false, application null.
 */
@Serializable
data class GarveNexRoute(
    val create: Boolean = false,
    val application: String? = null,
)
