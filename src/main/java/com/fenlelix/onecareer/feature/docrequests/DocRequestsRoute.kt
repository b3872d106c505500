package com.fenlelix.onecareer.feature.docrequests

import kotlinx.serialization.Serializable

/** An employer's document requests to the user: those of one application ([app]), else all of them. */
@Serializable data class DocRequestsRoute(val app: String? = null)
