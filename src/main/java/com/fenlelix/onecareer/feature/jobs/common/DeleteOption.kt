package com.fenlelix.onecareer.feature.jobs.common

/** A delete option for the dialog. */
data class DeleteOption(val key: String, val label: String, val default: Boolean, val count: Int, val warning: String?)
