package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Interviews destination. */
@Serializable
data object OrgInterviewsRoute
