package com.fenlelix.onecareer.feature.jobs.common

/** A file's id and its storage path. */
data class FileRef(val id: String, val path: String?)
