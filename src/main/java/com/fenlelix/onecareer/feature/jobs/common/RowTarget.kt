package com.fenlelix.onecareer.feature.jobs.common

/** Delete one row by id. */
data class RowTarget(
    val table: String,
    val id: String,
    val ownerCol: String = "owner_id",
    override val label: String,
) : FilesSelection
