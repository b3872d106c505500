/*
 * Serializable signal response with an ok flag, optional warning and tab counts; tab_max maps to
 * tabMax.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignalResult(val ok: Boolean = false, val warning: String? = null,
    val tabs: Int? = null, @SerialName("tab_max") val tabMax: Int? = null)
