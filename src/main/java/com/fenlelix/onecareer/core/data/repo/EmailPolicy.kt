/*
 * Serializable record of an ok flag, optional code, message and org_name; absent fields take their
 * defaults, with ok true.
 */
package com.fenlelix.onecareer.core.data.repo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailPolicy(
    val ok: Boolean = true,
    val code: String? = null,
    val message: String? = null,
    @SerialName("org_name") val orgName: String? = null,
)
