package com.fenlelix.onecareer.feature.jobs.common

/** Delete exact rows by id. */
data class IdsTarget(val table: String, val ids: List<String?>, override val label: String) : FilesSelection
