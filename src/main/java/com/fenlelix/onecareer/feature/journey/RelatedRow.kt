package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

/** One record related to another (record_related), as relatedRecords lists it: its type, title, optional subtitle and date, and the link it opens. */
@Serializable
data class RelatedRow(
    val type: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val date: String? = null,
    val href: String? = null,
)
