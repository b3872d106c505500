package app.ui2

import com.fenlelix.onecareer.feature.grow.GuardRule
import kotlinx.serialization.json.JsonObject

data class Finding(
    val id: String,
    val rule: String,
    val title: String,
    val detail: String?,
    val status: String,
    val lesson: String?,
    val entityType: String?,
    val entityId: String?,
    val firstSeen: String?,
    val lastSeen: String?,
    val evidence: JsonObject?,
    val rule2: GuardRule,
    val syncState: Int,
) {
    /**
     * Falls back to "info" when the linked rule has no severity, so callers always get a non-null
     * string.
     */
    val severityOrInfo: String get() = rule2.severity ?: "info"
}
