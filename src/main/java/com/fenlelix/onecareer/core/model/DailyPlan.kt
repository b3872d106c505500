/*
 * Serializable plan for one date, mapping JSON field account_kind to accountKind, with items
 * defaulting empty.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailyPlan(
    val date: String? = null,
    @SerialName("account_kind") val accountKind: String? = null,
    val items: List<PlanItem> = emptyList(),
)
