package com.fenlelix.onecareer.feature.shield

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation route for the Shield screen.
 */
@Serializable
data object ShieldRoute
