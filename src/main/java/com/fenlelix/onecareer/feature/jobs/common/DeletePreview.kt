package com.fenlelix.onecareer.feature.jobs.common

/**
 * The delete preview view-model: what would be removed and kept, the options, and the flags that
 * decide whether a typed confirmation is needed.
 */
data class DeletePreview(
    val ok: Boolean,
    val error: String?,
    val type: JobSelection?,
    val id: String?,
    val title: String?,
    val total: Int,
    val signed: Boolean,
    val accepted: Boolean,
    val requireTyped: Boolean,
    val remove: List<String>,
    val keep: List<String>,
    val options: List<DeleteOption>,
    val entityLinks: List<Any>,
    val activityLinks: List<Any>,
    val activities: List<Any>,
    val journeyItems: List<Any>,
    val attachments: List<Any>,
    val aiItems: List<Any>,
    val notifications: List<Any>,
    val skillEvidence: List<Any>,
    val files: List<Any>,
    val transitions: List<Any>,
) {
    /** A failed preview carrying only [error]. */
    constructor(error: String?) : this(
        ok = false, error = error, type = null, id = null, title = null, total = 0,
        signed = false, accepted = false, requireTyped = false,
        remove = emptyList(), keep = emptyList(), options = emptyList(),
        entityLinks = emptyList(), activityLinks = emptyList(), activities = emptyList(),
        journeyItems = emptyList(), attachments = emptyList(), aiItems = emptyList(),
        notifications = emptyList(), skillEvidence = emptyList(), files = emptyList(),
        transitions = emptyList(),
    )
}
