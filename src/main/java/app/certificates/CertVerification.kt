/*
 * Carries the outcome of checking a certificate: status flags such as found, valid, revoked,
 * expired and renewed, plus optional certificate, holder and tier details.
 */
package app.certificates

import java.util.ArrayList

data class CertVerification(
    val found: Boolean,
    val valid: Boolean,
    val revoked: Boolean,
    val expired: Boolean,
    val renewed: Boolean,
    val serial: String?,
    val title: String?,
    val subtitle: String?,
    val holder: String?,
    val issuer: String?,
    val issuedAt: String?,
    val expiresAt: String?,
    val skill: String?,
    val level: Int?,
    val score: Double?,
    val tier: String?,
    val tierName: String?,
    val netPct: Double?,
    val skillsAssessed: ArrayList<*>,
    val credentialStatus: String?,
    val holderIdVerified: Boolean,
)
