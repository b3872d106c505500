/*
 * Serializable value holding an id, an audio flag defaulting to false and an optional call.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable

@Serializable
data class MeetRoute(
    val id: String,
    val audio: Boolean = false,
    val call: String? = null,
)
