/*
 * Serializable question record; every field has a default, so missing JSON keys still decode.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

@Serializable
data class Check(val question: String = "", val options: List<String> = emptyList(), val answer: Int = 0)
