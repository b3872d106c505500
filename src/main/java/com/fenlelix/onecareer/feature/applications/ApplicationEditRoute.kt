/*
 * Serializable value holding one optional id, which is null when omitted.
 */
package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationEditRoute(val id: String? = null)
