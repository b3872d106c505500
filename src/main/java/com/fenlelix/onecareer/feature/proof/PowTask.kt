package com.fenlelix.onecareer.feature.proof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A proof task. */
@Serializable
data class PowTask(
    val id: String,
    val code: String? = null,
    val title: String = "Task",
    val skill: String = "",
    val level: Int = 1,
    @SerialName("est_minutes") val estMinutes: Int = 15,
    val mine: Boolean = false,
    val earned: Boolean = false,
)
