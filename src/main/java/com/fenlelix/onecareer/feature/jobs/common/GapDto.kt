package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable

/** One thing that still needs the candidate's input / attention. */
@Serializable
internal data class GapDto(
    val key: String,
    val severity: String = "info",
    val mandatory: Boolean = false,
    val title: String = "",
    val message: String = "",
    val ask: GapAskDto = GapAskDto(),
)
