/*
 * Serializable optional strings and a false-default flag; every field defaults, so no argument is
 * required.
 */
package com.fenlelix.onecareer.feature.evrevan

import kotlinx.serialization.Serializable

@Serializable
data class JobBoardRoute(
    val q: String? = null,
    val kind: String? = null,
    val mode: String? = null,
    val grade: String? = null,
    val responsive: Boolean = false,
    val tab: String? = null,
)
