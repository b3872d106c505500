/*
 * Serializable record whose key has no default, so decoding requires it, while reason may be
 * omitted.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class Infeasible(val key: String, val reason: String = "")
