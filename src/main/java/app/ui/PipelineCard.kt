package app.ui

/**
 * One application on a posting's pipeline board, as TalentJsonParser.parseApplicant reads it from
 * hiring_pipeline's applications (written from its callers).
 */
data class PipelineCard(
    val id: String,
    val name: String?,
    val headline: String?,
    val city: String?,
    val stage: String,
    val matchScore: Int?,
    val matchBand: String?,
    val nextRound: String?,
    val roundsTotal: Int,
    val scoreCardsReceived: Int,
    val offerApproval: String?,
    val notes: Int,
    val stageChangedAt: String?,
)
