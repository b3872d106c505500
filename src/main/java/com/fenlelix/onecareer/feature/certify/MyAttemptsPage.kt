/*
 * Serializable page of attempt summary rows, defaulting to page 1, size 20.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class MyAttemptsPage(
    val total: Int = 0, val page: Int = 1, val size: Int = 20, val rows: List<AttemptSummary> = emptyList(),
)
