/*
 * A small serializable offer record whose snake_case JSON keys map onto camelCase properties.
 */
package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, absent keys take the defaults: version 1, currency "INR", status "received", and
 * null for the rest.
 */
@Serializable
data class OfferMini(
    val id: String,
    @SerialName("parent_id") val parentId: String? = null,
    val version: Int = 1,
    @SerialName("ctc_total") val ctcTotal: Double? = null,
    val currency: String = "INR",
    val status: String = "received",
    val verdict: String? = null,
)
