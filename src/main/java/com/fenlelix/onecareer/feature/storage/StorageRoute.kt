package com.fenlelix.onecareer.feature.storage

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation route for the Storage screen.
 *
 * [tab] is optional and defaults to null.
 */
@Serializable
data class StorageRoute(val tab: String? = null)
