package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

/** A web page addressed by its path, with an optional title. */
@Serializable data class WebRoute(
    val path: String,
    val title: String = "",
)
