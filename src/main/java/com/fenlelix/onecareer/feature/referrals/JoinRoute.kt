/*
 * Serializable holder pairing a required code with an optional channel that defaults to null.
 */
package com.fenlelix.onecareer.feature.referrals

import kotlinx.serialization.Serializable

@Serializable
data class JoinRoute(val code: String, val channel: String? = null)
