package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a NewsRoute can be built or decoded with neither set.
 */
@Serializable
data class NewsRoute(
    val item: String? = null,
    val topic: String? = null,
) {
    /** [topic] and [item] under the names the news screen opens on. */
    val tab: String? get() = topic
    val itemId: String? get() = item
}
