/*
 * Serializable route with no arguments, declared as a single shared data object instance.
 */
package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

@Serializable
data object MyReviewsRoute
