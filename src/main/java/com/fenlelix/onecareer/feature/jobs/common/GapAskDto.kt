package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where the gap's "fill this in" link points. */
@Serializable
internal data class GapAskDto(
    val kind: String = "none",
    val label: String? = null,
    val href: String? = null,
    @SerialName("href_suffix") val hrefSuffix: String? = null,
)
