package app.ai.setup

import kotlinx.serialization.json.JsonElement

/** Where the AI setup flow is: asking, reading an answer, scanning the account, or reviewing proposals. */
enum class ImportStatus { ASK, THINKING, AUTOFILL, REVIEW }

/**
 * One attached document (written from MarkReadyCoroutine's and UploadIndicator's reads): its
 * [status] is "uploading", "ready" (with the document id in [value]) or "error" (with [error]).
 */
data class ActionType(val id: String, val fileName: String, val status: String, val value: String? = null, val error: String? = null)

/**
 * The AI setup screen's state (written from ReviewViewModel's updates): the open question, the
 * pending intake with the ticked proposals ([selections]) and the user's edits by proposal index
 * ([ratings]), the progress step while AI reads, the attachments, and the account completeness.
 */
data class FormState(
    val status: ImportStatus = ImportStatus.ASK,
    val next: NextQuestion? = null,
    val intake: IntakeResult? = null,
    val autofill: Boolean = false,
    val selections: Map<Int, Boolean> = emptyMap(),
    val ratings: Map<Int, Map<String, JsonElement>> = emptyMap(),
    val message: String? = null,
    val isError: Boolean = false,
    val insufficientCredits: Boolean = false,
    val step: Int = 0,
    val items: List<ActionType> = emptyList(),
    val percent: Int? = null,
    val justReady: Boolean = false,
) {
    /** True while AI reads an answer or scans the account. */
    val thinking: Boolean get() = status == ImportStatus.THINKING || status == ImportStatus.AUTOFILL
}
