package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Organisation home screen. */
@Serializable
data object OrgHomeRoute
