/*
 * Serializable label and href pair; absent fields decode as empty strings.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class LifeMapLink(val label: String = "", val href: String = "")
