/*
 * Holds serializable practice counters for one path; every field except path has a default, so
 * decoding tolerates missing keys.
 */
package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

@Serializable
data class PracticePath(
    val path: String,
    val kind: String = "skill",
    val total: Int = 0,
    val practised: Int = 0,
    val mastered: Int = 0,
    val due: Int = 0,
    val levels: Levels = Levels(),
)
