/*
 * Serializable value where only app is required; job and roundId default null, prefill empty.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data class OrgScheduleRoute(val app: String, val job: String? = null, val roundId: String? = null, val prefill: Map<String, String> = emptyMap())
