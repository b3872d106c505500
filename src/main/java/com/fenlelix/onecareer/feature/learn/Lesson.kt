package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

/** A single lesson step; [body] carries its teaching content when present. */
@Serializable
data class Lesson(
    val id: String,
    val ord: Int = 1,
    val title: String = "",
    val minutes: Int = 5,
    val body: LessonBody? = null,
    val done: Boolean = false,
)
