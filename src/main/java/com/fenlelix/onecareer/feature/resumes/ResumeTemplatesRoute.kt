package com.fenlelix.onecareer.feature.resumes

import kotlinx.serialization.Serializable

/** Navigation target for the template selector. */
@Serializable
data class ResumeTemplatesRoute(val id: String)
