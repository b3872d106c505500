package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

/** A page of a hub, addressed by its name. */
@Serializable data class HubRoute(val hub: String)
