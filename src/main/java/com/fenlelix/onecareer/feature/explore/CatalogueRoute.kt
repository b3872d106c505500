package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

/** Catalogue list route. Both args optional. */
@Serializable
data class CatalogueRoute(val kind: String? = null, val q: String? = null)
