package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation arguments for the learn screen. Both [term] and [level] are optional.
 */
@Serializable
data class LearnRoute(val term: String? = null, val level: Int? = null)
