/*
 * Holds an assessment's metadata decoded by kotlinx.serialization, mapping snake_case JSON keys
 * through SerialName and filling absent keys from the constructor defaults. Two getters derive
 * values on each access: the proctoring level and the timer length in minutes.
 */
package com.fenlelix.onecareer.feature.assess

import app.assess.AssessLevel
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.b_2

/**
 * Assessment overview: read-only metadata, the sections and the effective timer.
 */
@Serializable
data class AssessOverview(
    val id: String,
    val title: String = "Assessment",
    val description: String? = null,
    val org: String? = null,
    @SerialName("org_verified") val orgVerified: Boolean = false,
    val kind: String? = null,
    val state: String? = null,
    @SerialName("duration_minutes") val durationMinutes: Int = 0,
    @SerialName("extra_time_pct") val extraTimePct: Int = 0,
    @SerialName("effective_minutes") val effectiveMinutes: Int = 0,
    val sections: List<AssessSection> = emptyList(),
    val proctoring: String? = null,
    val region: String? = null,
    val snapshots: Boolean = false,
    val accommodations: b_2? = null,
    @SerialName("opens_at") val opensAt: String? = null,
    @SerialName("closes_at") val closesAt: String? = null,
    @SerialName("grace_minutes") val graceMinutes: Int = 0,
    @SerialName("deadline_at") val deadlineAt: String? = null,
    @SerialName("server_now") val serverNow: String? = null,
    val block: String? = null,
    @SerialName("retention_days") val retentionDays: Int = 365,
    val advisory: b_2? = null,
) {
    /**
     * Recomputed on every read from the proctoring string, which may be null, so it always follows
     * the current field value.
     */
    val level: AssessLevel get() = AssessLevel.parseMode(proctoring)

    /** Effective timer in minutes; falls back to base × (1 + extra-time %) when not set. */
    val minutes: Int
        get() = when {
            // A positive effectiveMinutes wins. Zero or negative values fall through to the
            // derived timer, where negative extra time is clamped to 0 and the product is taken in
            // Long before rounding up: 45 minutes at 10% gives 4950 / 100.0 = 49.5, then 50.
            effectiveMinutes > 0 -> effectiveMinutes
            else -> ceil(durationMinutes.toLong() * (100L + max(0, extraTimePct)) / 100.0).toInt()
        }
}
