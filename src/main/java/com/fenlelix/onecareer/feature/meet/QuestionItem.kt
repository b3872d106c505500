/*
 * Question record; each field is nullable and defaults to null when its key is absent.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable

@Serializable
data class QuestionItem(
    val id: String? = null,
    val question: String? = null,
    val competency: String? = null,
)
