package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Application pipeline for one posting, identified by [job]. */
@Serializable
data class OrgPipelineRoute(val job: String)
