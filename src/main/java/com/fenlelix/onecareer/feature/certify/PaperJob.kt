package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Состояние job'а. */
@Serializable
data class PaperJob(
    val stage: String = "queued",
    val done: Int = 0,
    val total: Int = 32,
    val refunded: Int? = null,
    val source: String? = null,
    @SerialName("waiting_sec") val waitingSec: Int = 0,
)
