package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

/**
 * Sonuç rotası; [expired] verilmezse `false` olur.
 */
@Serializable data class CertifyResultRoute(val id: String, val expired: Boolean = false)
