/*
 * Models one serializable timeline entry whose fields fall back to defaults when absent, and reads
 * typed values from its free-form extra object on demand; a missing key or non-primitive value
 * makes each accessor null.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

@Serializable
data class LifeItem(
    val id: String,
    val src: String = "moment", val kind: String = "milestone", val title: String = "",
    val d: String? = null,
    @SerialName("d_end") val dEnd: String? = null,
    val detail: String? = null,
    val extra: JsonObject? = null,
    val files: List<LifeFile> = emptyList(),
    @SerialName("file_count") val fileCount: Int = 0,
    @SerialName("entity_type") val entityType: String? = null,
) {
    // Primitive value stored under the given key of "extra", or null.
    private fun ex(k: String) = extra?.get(k) as? JsonPrimitive
    /**
     * Parsed on every read, not stored.
     */
    val amount: Double? get() = ex("amount")?.doubleOrNull
    val currency: String? get() = ex("currency")?.contentOrNull
    /**
     * Absent or non-boolean values give false rather than null.
     */
    val current: Boolean get() = ex("current")?.booleanOrNull == true
    /**
     * A fractional number such as 3.5 gives null, not a rounded value.
     */
    val mood: Int? get() = ex("mood")?.intOrNull
}
