package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

/** Sınav koşucu rotası; [id] zorunludur. */
@Serializable data class CertifyRunnerRoute(val id: String)
