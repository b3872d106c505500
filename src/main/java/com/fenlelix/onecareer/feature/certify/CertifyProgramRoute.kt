package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

/** Program rotası; [id] zorunludur. */
@Serializable data class CertifyProgramRoute(val id: String)
