/*
 * Server preview of a delete; buildPlan returns no steps unless ok is true, type is known and id
 * is a UUID. Signed, accepted, requireTyped or total above 20 make the user type DELETE.
 */
package app.attachments2

internal data class Preview(
    val ok: Boolean,
    val error: String? = null,
    val type: String? = null,
    val id: String? = null,
    val title: String? = null,
    val total: Int = 0,
    val signed: Boolean = false,
    val accepted: Boolean = false,
    val requireTyped: Boolean = false,
    val remove: List<CountSummary> = emptyList(),
    val keep: List<Any> = emptyList(),
    val plan: Map<String, List<String>> = emptyMap(),
    val activityLinks: List<Pair3> = emptyList(),
    val files: List<FileRef> = emptyList(),
)
