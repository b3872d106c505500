/*
 * Carries an optional skill in serializable form, defaulting to null when it is omitted.
 */
package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

@Serializable
data class PracticeRoute(val skill: String? = null)
