/*
 * Holds a serializable record pairing a required id with a name.
 */
package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.Serializable

/**
 * Because name has a default, decoding succeeds when input omits it.
 */
@Serializable
data class Inst(
    val id: String,
    val name: String = "",
)
