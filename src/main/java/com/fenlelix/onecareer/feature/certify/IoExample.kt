/*
 * Serializable pair of any JSON input and output values, each optional.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class IoExample(val input: JsonElement? = null, val output: JsonElement? = null)
