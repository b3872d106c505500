/*
 * Serializable value with one optional tab string, null when left out.
 */
package com.fenlelix.onecareer.feature.viewers

import kotlinx.serialization.Serializable

@Serializable
data class ViewersRoute(
    val tab: String? = null,
)
