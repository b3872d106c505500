package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

// All fields are optional and default to null.
@Serializable
data class GuardRule(
    val name: String? = null,
    val category: String? = null,
    val severity: String? = null,
    val why: String? = null,
    val fix: String? = null,
)
