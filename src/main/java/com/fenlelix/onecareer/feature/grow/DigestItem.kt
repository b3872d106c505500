/*
 * Serializable record of three strings; any field missing from input takes its default rather than
 * failing decoding.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data class DigestItem(val kind: String = "", val title: String = "", val link: String = "")
