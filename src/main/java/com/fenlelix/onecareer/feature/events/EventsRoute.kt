/*
 * Serializable value naming a tab, which defaults to "upcoming" when omitted.
 */
package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.Serializable

@Serializable
data class EventsRoute(val tab: String = "upcoming")
