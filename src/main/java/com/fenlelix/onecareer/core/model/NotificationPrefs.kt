/*
 * Holds a user's notification settings as a kotlinx-serialization data class, mapping snake_case
 * JSON keys to properties and using defaults when fields are absent. Category toggles default to a
 * shared ordered map, and a second map gives display labels for the same ten keys.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationPrefs(
    @SerialName("push_enabled") val pushEnabled: Boolean = true,
    /** category -> enabled */
    val categories: Map<String, Boolean> = DEFAULT_CATEGORIES,
    val digest: String = "off",
    @SerialName("paused_until") val pausedUntil: String? = null,
    @SerialName("quiet_start") val quietStart: String? = null,
    @SerialName("quiet_end") val quietEnd: String? = null,
    val timezone: String? = null,
) {
    companion object {
        /**
         * Because the map is built with linkedMapOf, iterating it yields the categories in the
         * order they are listed here.
         */
        @JvmField
        val DEFAULT_CATEGORIES = linkedMapOf(
            "application" to true, "interview" to true, "document" to true,
            "reference" to true, "certificate" to true, "event" to true,
            "challenge" to true, "prize" to true, "coach" to true, "product" to true,
        )
        /**
         * Keys match DEFAULT_CATEGORIES one for one; looking up any other category returns null.
         */
        @JvmField
        val CATEGORY_LABELS = mapOf(
            "application" to "Applications", "interview" to "Interviews",
            "document" to "Documents", "reference" to "References",
            "certificate" to "Certificates", "event" to "Events",
            "challenge" to "Challenges", "prize" to "Prizes",
            "coach" to "Coach tips", "product" to "Product news",
        )
    }
}
