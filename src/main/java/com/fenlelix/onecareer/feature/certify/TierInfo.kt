/*
 * Serializable tier entry; absent keys default to tier "pro" and blank text.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class TierInfo(val tier: String = "pro", val name: String = "", val blurb: String = "")
