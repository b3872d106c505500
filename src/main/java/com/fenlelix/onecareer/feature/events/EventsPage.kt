/*
 * Serializable bundle of event, prize and rating lists, each empty when omitted.
 */
package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.Serializable

@Serializable
data class EventsPage(
    val events: List<Event> = listOf(),
    val prizes: List<Prize> = listOf(),
    val rating: List<Rating> = listOf(),
)
