/*
 * Serializable enforcement status whose state defaults to "ok" when the field is absent.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.Serializable

/**
 * locksApp holds only for "suspended" or "blocked".
 */
@Serializable
data class Enforcement(
    val state: String = "ok",
    val until: String? = null,
    val restricted: List<String> = emptyList(),
    val notices: List<EnforcementNotice> = emptyList(),
) { val locksApp: Boolean get() = state == "suspended" || state == "blocked" }
