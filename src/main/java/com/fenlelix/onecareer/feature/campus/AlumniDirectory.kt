package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

/** One page of a college's alumni directory (alumni_directory): its rows, how many match, and the college. */
@Serializable
data class AlumniDirectory(
    val rows: List<AlumniRow> = emptyList(),
    val total: Int = 0,
    val institution: String = "",
)
