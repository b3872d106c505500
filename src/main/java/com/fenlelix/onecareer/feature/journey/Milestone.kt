/*
 * Holds one serializable milestone; only key lacks a default, so decoding requires it while every
 * other field may be absent.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class Milestone(
    val key: String,
    val title: String = "",
    val why: String? = null,
    val criteria: String? = null,
    val kind: String = "task",
    val effortHours: Double = 0.0,
    val required: Boolean = false,
    val date: String? = null,
    val status: String = "new",
)
