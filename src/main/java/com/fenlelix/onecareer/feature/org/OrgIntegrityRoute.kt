package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Integrity destination. */
@Serializable
data object OrgIntegrityRoute
