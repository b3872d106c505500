package com.fenlelix.onecareer.feature.jobs.common

import java.security.MessageDigest

/**
 * Lowercase hex SHA-256 of the given bytes.
 */
object Sha256Util {
    /**
     * %02x pads every byte, so the result is always 64 lowercase hex characters.
     */
    fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes)
            .joinToString("") { "%02x".format(it) }
}
