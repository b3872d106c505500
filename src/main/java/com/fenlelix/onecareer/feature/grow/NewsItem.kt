package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single news story. Only [id] is required on the wire; every other
 * field falls back to its default when absent.
 */
@Serializable
public data class NewsItem(
    public val id: String,
    public val kind: String = "growth",
    public val title: String = "",
    public val summary: String = "",
    public val body: String? = null,
    @SerialName("source_url") public val sourceUrl: String? = null,
    @SerialName("source_name") public val sourceName: String? = null,
    @SerialName("published_at") public val publishedAt: String? = null,
    public val topics: List<String> = emptyList(),
    @SerialName("image_path") public val imagePath: String? = null,
    @SerialName("image_alt") public val imageAlt: String? = null,
    public val company: String? = null,
    @SerialName("role_title") public val roleTitle: String? = null,
    @SerialName("linked_event_id") public val linkedEventId: String? = null,
    @SerialName("is_sponsored") public val isSponsored: Boolean = false,
    public val followed: Boolean = false,
    public val saved: Boolean = false,
)
