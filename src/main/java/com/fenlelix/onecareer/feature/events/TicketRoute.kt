/*
 * Holds a single string id as a kotlinx-serializable value.
 */
package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.Serializable

@Serializable data class TicketRoute(val id: String)
