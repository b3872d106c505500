package app.ui

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// The names app/ui/OrgApi.kt and app/ui/Verification.kt use and that stand nowhere else, written
// from their calls: the JSON readers OrgApi reads replies with, its contact parsers, and the
// draft, document and message types under the names those files give them.

/** OrgApi.ingestOrgQuestion's draft: app/ui/QbDraft.kt (the same fields). */
typealias QuestionDraft = QbDraft

/** Verification's documents and messages: the rows OrgApi.getApplicationDetail reads. */
typealias AppDoc = VerifyDoc
typealias AppMsg = VerifyMessage

/** OrgApi.getApplicationDetail builds a [Verification] from the lists it reads. */
fun Verification(appId: String, status: String, name: String?, docs: List<VerifyDoc>, messages: List<VerifyMessage>) =
    Verification(appId, status, name, ArrayList(docs), ArrayList(messages))

/** A string field; null when missing or JSON null. */
internal fun JsonObject.str(key: String): String? = (get(key) as? JsonPrimitive)?.takeIf { it !is kotlinx.serialization.json.JsonNull }?.content

/** The first of [keys] that holds a string. */
internal fun JsonObject.firstStr(vararg keys: String): String? = keys.firstNotNullOfOrNull { str(it) }

/** A boolean field; false when missing. */
internal fun JsonObject.bool(key: String): Boolean = (get(key) as? JsonPrimitive)?.booleanOrNull ?: false

/** The objects of an array reply; empty for anything else. */
internal fun JsonElement.rows(): List<JsonObject> = (this as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

internal fun JsonElement?.asJsonObjectOrNull(): JsonObject? = this as? JsonObject

/** OrgApi's contact replies: contact_masks as TalentJsonParser reads a field's mask, reveal_contact's value. */
object ContactJsonParser {
    fun parseContactMasks(body: JsonElement): ArrayList<FieldMask> = ArrayList(TalentJsonParser.parseProfileAccess(body))

    fun parseRevealedContact(body: JsonElement): String? = TalentJsonParser.asString(body)
}

/** The question bank's merge suggestion, under the name app.ui's merge steps (ProfileSyncCoroutine2) give it. */
typealias QbMerge = app.hiring.QbMerge

/** The first element of an array reply (null when empty or not an array), as OrgApi reads a select. */
internal fun JsonElement.firstOrNull(): JsonElement? = (this as? JsonArray)?.let { if (it.isEmpty()) null else it[0] }
