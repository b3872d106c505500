package app.me

import java.security.MessageDigest

/**
 * Compute the lower-case hex SHA-256 digest of [bytes].
 *
 * @param bytes The raw bytes to hash.
 * @return A 64-character lower-case hexadecimal string.
 */
fun DigestHasher(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
