package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Postings destination. */
@Serializable
data object OrgPostingsRoute
