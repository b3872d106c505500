/*
 * Models one finding raised by a guard rule: its ids, text, status, linked entity, seen times as
 * text and an optional evidence object, with the full GuardRule kept alongside. A second
 * constructor takes the rule's parts separately and builds the GuardRule itself.
 */
package app.ui2

import com.fenlelix.onecareer.feature.grow.GuardRule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.time.Instant

/**
 * In the second constructor, epoch times become ISO-8601 text (0 ms gives "1970-01-01T00:00:00Z"),
 * evidence that is not a JsonObject becomes null, and syncState starts at 0.
 */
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
     * A rule with null severity reads as "info".
     */
    val severityOrInfo: String get() = rule2.severity ?: "info"

    /** The form CareerGuardViewModel builds a finding in: the rule's fields apart, times in epoch ms. */
    constructor(
        id: String, ruleCode: String, ruleName: String, category: String, severity: String, why: String, fix: String,
        title: String, detail: String, entityType: String?, entityId: String?, firstSeenMs: Long?, lastSeenMs: Long?,
        evidence: JsonElement?, status: String, lesson: String,
    ) : this(
        id, ruleCode, title, detail, status, lesson, entityType, entityId,
        firstSeenMs?.let { Instant.ofEpochMilli(it).toString() }, lastSeenMs?.let { Instant.ofEpochMilli(it).toString() },
        evidence as? JsonObject, GuardRule(ruleName, category, severity, why, fix), 0,
    )

    /** [rule] under the name the guard's save reads. */
    val ruleCode: String get() = rule
}
