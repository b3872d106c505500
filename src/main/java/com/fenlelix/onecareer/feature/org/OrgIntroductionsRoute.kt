package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Candidate introductions destination. */
@Serializable
data object OrgIntroductionsRoute
