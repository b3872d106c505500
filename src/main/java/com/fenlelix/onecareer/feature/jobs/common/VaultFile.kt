package com.fenlelix.onecareer.feature.jobs.common

/**
 * A stored file: its id, path, SHA-256 content hash and size in bytes.
 */
data class VaultFile(val id: String, val path: String, val sha256: String, val bytes: Int)
