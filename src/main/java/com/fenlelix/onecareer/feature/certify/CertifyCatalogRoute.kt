package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

/**
 * Sertifika kataloğu rotası; [term] ve [q] isteğe bağlıdır.
 */
@Serializable data class CertifyCatalogRoute(val term: String? = null, val q: String? = null)
