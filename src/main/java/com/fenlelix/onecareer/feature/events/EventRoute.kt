/*
 * Serializable value holding a single event id string.
 */
package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.Serializable

@Serializable
data class EventRoute(val id: String)
