package com.fenlelix.onecareer.core.platform

import kotlinx.serialization.Serializable

/**
 * Read-only snapshot that the home-screen widgets render. Stored as one JSON blob in the
 * "oc_widgets" SharedPreferences under the key "snap" (see [WidgetSnapshotStore]).
 */
@Serializable
data class WidgetSnapshot(
    val plan: List<Line> = emptyList(),
    /** Interview line; null when there is none. */
    val interview: Line? = null,
    /** Offer line; null when there is none. */
    val offer: Line? = null,
    val jobs: List<Line> = emptyList(),
    val signedIn: Boolean = false,
    val savedAt: Long = 0L,
) {
    /**
     * Only title is required; the other fields default to null, so a stored line that omits them
     * still decodes.
     */
    @Serializable
    data class Line(val title: String, val sub: String? = null, val link: String? = null, val at: String? = null)
}
