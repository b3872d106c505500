/*
 * Serializable person record; an absent name decodes as empty, an absent headline as null.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

@Serializable
data class OtherPerson(
    val name: String = "",
    val headline: String? = null,
)
