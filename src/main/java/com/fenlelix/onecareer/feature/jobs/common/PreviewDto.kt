package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable

/**
 * Serializable deletion preview payload; [plain] maps it to the domain [DeletePreview].
 */
@Serializable
private data class PreviewDto(
    val ok: Boolean = false,
    val error: String? = null,
    val type: String? = null,
    val id: String? = null,
    val title: String? = null,
    val total: Int = 0,
    val flags: FlagsDto = FlagsDto(),
    val remove: List<CountDto> = emptyList(),
    val keep: List<CountDto> = emptyList(),
    val options: List<OptionDto> = emptyList(),
    val plan: PlanDto = PlanDto(),
) {
    /** Plain mapping: string discriminator type → JobSelection. */
    fun plain(): DeletePreview = DeletePreview(
        ok = ok,
        error = error,
        type = JobSelection.all.firstOrNull { it.wireName == type }, // unknown/absent type → null (graceful, never throw)
        id = id,
        title = title,
        total = total,
        signed = flags.signed,
        accepted = flags.accepted,
        requireTyped = flags.requireTyped,
        remove = remove.map { DeleteCount(key = it.key, label = it.label, count = it.count, detail = it.detail) },
        keep = keep.map { DeleteCount(key = it.key, label = it.label, count = it.count, detail = it.detail) },
        options = options.map { DeleteOption(key = it.key, label = it.label, default = it.default, count = it.count, warning = it.warning) },
        entityLinks = plan.entityLinks,
        activityLinks = plan.activityLinks.map { ActivityLinkRef(activityId = it.activityId, entityType = it.entityType, entityId = it.entityId) },
        activities = plan.activities,
        journeyItems = plan.journeyItems,
        attachments = plan.attachments,
        aiItems = plan.aiItems,
        notifications = plan.notifications,
        skillEvidence = plan.skillEvidence,
        files = plan.files.map { FileRef(id = it.id, path = it.path) },
        transitions = plan.transitions,
    )
}
