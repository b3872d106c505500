/*
 * Converts loosely typed JSON into UI models without throwing on missing or mistyped fields. The
 * private readers turn an absent key, JSON null or a wrong element type into null, an empty list
 * or false, and they accept numbers sent as strings. Each public parser builds its model from
 * those readers, drops entries that lack a required key, and fills defaults for the other fields.
 */
package app.ui

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Parses the org-talent JSON bodies into UI models.
 */
object TalentJsonParser {
  /** Stage keys kept from the default stage list when the server sends no stage options. */
  private val knownStages = setOf("applied", "screening", "interview", "offer", "accepted", "joined", "hired")

  private fun asObject(value: JsonElement?): JsonObject? = value as? JsonObject
  /**
   * Anything that is not an array, null included, reads as an empty list.
   */
  private fun asArray(value: JsonElement?) = (value as? JsonArray)?.toList().orEmpty()
  /**
   * Empty strings count as missing, so callers' fallbacks and defaults apply to them too.
   */
  private fun JsonObject.getString(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let { it.contentOrNull }?.takeIf { it.isNotEmpty() }
  /**
   * Whole numbers are read directly; other content is parsed as a double and truncated, so 3.7 or
   * "3.7" gives 3.
   */
  private fun JsonObject.getInt(key: String): Int? = (this[key] as? JsonPrimitive)?.let { it.longOrNull?.toInt() ?: it.content.toDoubleOrNull()?.toInt() ?: it.contentOrNull?.let { s -> s.toDoubleOrNull()?.toInt() } }
  private fun JsonObject.getBoolean(key: String): Boolean =
    ((this[key] as? JsonPrimitive)?.let { it.booleanOrNull }) ?: false
  private fun JsonObject.getDouble(key: String): Double? = (this[key] as? JsonPrimitive)?.let { it.content.toDoubleOrNull() ?: it.contentOrNull?.toDoubleOrNull() }
  private fun JsonObject.getLong(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.content.toDoubleOrNull()?.toLong() ?: it.contentOrNull?.let { s -> s.toDoubleOrNull()?.toLong() } }
  private fun JsonObject.getStringList(key: String): List<String> =
    asArray(this[key]).mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

  /** Reads the start and end under their long or short keys; null when either is missing. */
  fun parseTimeSlot(key: String, o: JsonObject): TimeSlot? {
    // The first non-empty key wins, tried in the order long, short, then the _at form.
    val start = o.getString("start") ?: o.getString("s") ?: o.getString("starts_at") ?: return null
    val end = o.getString("end") ?: o.getString("e") ?: o.getString("ends_at") ?: return null
    return TimeSlot(start, end, key)
  }

  fun parseApplicant(obj: JsonObject): PipelineCard? {
    // Applicants without an id are dropped; stage defaults to applied and the count fields to 0.
    val id = obj.getString("id") ?: return null
    return PipelineCard(
      id = id,
      name = obj.getString("name"),
      headline = obj.getString("headline"),
      city = obj.getString("city"),
      stage = obj.getString("stage") ?: "applied",
      matchScore = obj.getInt("match_score"),
      matchBand = obj.getString("band"),
      nextRound = obj.getString("next_round"),
      roundsTotal = obj.getInt("rounds") ?: 0,
      scoreCardsReceived = obj.getInt("scorecards") ?: 0,
      offerApproval = obj.getString("offer_approval"),
      notes = obj.getInt("notes") ?: 0,
      stageChangedAt = obj.getString("stage_changed_at")
    )
  }

  fun parseCandidateScores(body: JsonElement): Map<String, TrustChip> {
    // The body maps applicant ids to score objects; a non-object body gives an empty map, and
    // non-object entries are skipped.
    val m = asObject(body) ?: JsonObject(emptyMap())
    return m.entries.mapNotNull { (aid, el) ->
      val o = asObject(el) ?: return@mapNotNull null
      aid to TrustChip(
        shared = o.getBoolean("shared"), band = o.getString("band"), label = o.getString("label"),
        score = o.getDouble("score"), confidence = o.getString("confidence"),
        reasons = o.getStringList("reasons")
      )
    }.toMap()
  }

  fun parseProfileAccess(body: JsonElement): List<FieldMask> {
    val o = asObject(body) ?: return emptyList()
    // Results follow the order of CONTACT_TYPES, not the body; a type is dropped when it is absent
    // or has no masked value.
    return VelviDorSupport.CONTACT_TYPES.mapNotNull { t ->
      val f = asObject(o[t]) ?: return@mapNotNull null
      val masked = f.getString("masked") ?: return@mapNotNull null
      FieldMask(t, masked, f.getString("state"), f.getString("expires_at"), f.getBoolean("can_request"))
    }
  }

  fun parseStageOptions(body: JsonElement): List<StageDef> =
    asArray(body).mapNotNull { el ->
      val o = asObject(el) ?: return@mapNotNull null
      val key = o.getString("key") ?: return@mapNotNull null
      StageDef(key, o.getString("label") ?: RecruitingStages.stageLabel(key, emptyList()))
    }.ifEmpty { RecruitingStages.stages.filter { it.key in knownStages } }

  fun parseMomentTags(body: JsonElement): List<MomentTag> =
    asArray(body).mapNotNull { asObject(it) }.filter { it.getString("kind") == "moment_tag" }.map { o ->
      val d = asObject(o["data"])
      MomentTag(tag = d?.getString("tag") ?: "follow_up", competency = d?.getString("competency"), note = o.getString("body"), tMs = d?.getLong("t_ms"))
    }

  /**
   * Unlike getString, this returns an empty string as it is; only JSON null or a non-primitive
   * gives null.
   */
  fun asString(body: JsonElement): String? = (body as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let { it.contentOrNull }
}
