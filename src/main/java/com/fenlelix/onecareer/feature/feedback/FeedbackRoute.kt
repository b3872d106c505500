/*
 * Serializable value of two optional strings, each null when absent from decoded input.
 */
package com.fenlelix.onecareer.feature.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRoute(val kind: String? = null, val screen: String? = null)
