package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

/** Companies list route with an optional query. */
@Serializable
data class CompaniesRoute(val q: String? = null)
