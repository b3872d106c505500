/*
 * Serializable value holding an optional id, which stays null unless the caller passes one.
 */
package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.Serializable

@Serializable
data class ContactRequestsRoute(val id: String? = null)
