package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

/** Результат апелляции: признак успеха [ok], код ошибки [error] и [id]. */
@Serializable
data class AppealResult(
    val ok: Boolean = false,
    val error: String? = null,
    val id: String? = null,
)
