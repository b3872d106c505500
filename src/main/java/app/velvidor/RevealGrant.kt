package app.velvidor

import java.time.Instant

/**
 * Built in VelviDorRepository.loadData from the "grants" list.
 */
data class RevealGrant(val id: String, val field: String, val org: String, val grantee: String, val expiresAt: Instant?, val revokedAt: Instant?, val source: String?, val active: Boolean, val views: Int)
