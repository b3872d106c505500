package com.fenlelix.onecareer.feature.certificates

import kotlinx.serialization.Serializable

/**
 * Type-safe-навигация к экрану сертификатов.
 * - [tab] и [focus] необязательны (по умолчанию `null`).
 */
@Serializable
data class CertificatesRoute(val tab: String? = null, val focus: String? = null)
