package com.fenlelix.onecareer.feature.jobs.common

import java.security.MessageDigest

/** Hex SHA-256 of a byte array. */
object Sha256Hash {
    /**
     * Each byte becomes two lowercase hex digits, so output is always 64 characters.
     */
    fun sha256Of(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes)
            .joinToString("") { "%02x".format(it) }
}
