/*
 * A serializable label and pct pair whose absent keys default to empty and 0.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data class FeeDiscount(val label: String = "", val pct: Int = 0)
