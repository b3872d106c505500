/*
 * Hashes bytes with SHA-256, returning the digest as 64 lowercase hex characters.
 */
package app.account.status

import java.security.MessageDigest

suspend fun sha256Hex(bytes: ByteArray): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
    return digest.joinToString("") { "%02x".format(it) }
}
