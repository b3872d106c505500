/*
 * Serializable record of optional text, code and lang, each null when absent.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

@Serializable
data class Example(val text: String? = null, val code: String? = null, val lang: String? = null)
