/*
 * Declares a serializable singleton carrying no data, so one shared instance exists.
 */
package com.fenlelix.onecareer.feature.feedback

import kotlinx.serialization.Serializable

@Serializable
data object AppReviewRoute
