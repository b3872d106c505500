package com.fenlelix.onecareer.feature.calls

import kotlinx.serialization.Serializable

/** The calls screen; [focus] is the call a `/meet/calls/{id}` link points at, marked in the list. */
@Serializable
data class CallsRoute(val focus: String? = null)
