package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

/** Route parameterised by the assessment id. */
@Serializable
data class AssessRoute(val id: String)
