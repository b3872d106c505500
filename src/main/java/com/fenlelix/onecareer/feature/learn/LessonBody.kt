package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

/** A lesson's teaching content, split into intro, points, example, tip and check blocks. */
@Serializable
data class LessonBody(
    val intro: String = "",
    val points: List<String> = emptyList(),
    val example: Example? = null,
    val tip: String? = null,
    val check: Check? = null,
)
