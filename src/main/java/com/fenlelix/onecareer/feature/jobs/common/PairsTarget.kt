package com.fenlelix.onecareer.feature.jobs.common

/** Delete rows by pairs. */
data class PairsTarget(val pairs: List<Any>, override val label: String = "task_links") : FilesSelection
