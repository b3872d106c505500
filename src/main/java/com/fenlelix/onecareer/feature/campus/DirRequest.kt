/*
 * Serializable request keyed by id, where status and mine are optional and default to blank and
 * false.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

@Serializable
data class DirRequest(val id: String, val status: String = "", val mine: Boolean = false)
