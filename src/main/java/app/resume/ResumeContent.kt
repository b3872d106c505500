package app.resume

import app.analytics.moveItem
import app.analytics.putIfNotBlank
import app.analytics.str
import app.analytics.strList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A resume: the basics block plus its ordered sections. Keys the model does not map
 * are kept in each section's and item's extra JsonObject so they survive a round trip.
 */
data class ResumeContent(
  val basics: ResumeBasics,
  val sections: List<ResumeSection>,
) {
  /**
   * With duplicate ids only the first match is returned, while updateSection transforms all of
   * them.
   */
  fun findSection(id: String): ResumeSection? = sections.firstOrNull { it.id == id }

  /** Replaces the section with [id] by the result of [transform]; the others stay as they are. */
  fun updateSection(id: String, transform: (ResumeSection) -> ResumeSection): ResumeContent =
    copy(sections = sections.map { if (it.id == id) transform(it) else it })

  /** Completeness score, 0–100. */
  fun score(): Int {
    val b = basics
    // The weights sum to exactly 100 (10+10+10+15+20+10+10+5+10) when every check passes.
    var s = 0
    if (b.name.isNotBlank()) s += 10
    if (b.headline.isNotBlank()) s += 10
    if (b.email.isNotBlank() || b.phone.isNotBlank()) s += 10
    if (sections.any { it.kind == SectionKind.SUMMARY && it.text.length >= 80 }) s += 15
    val live = sections.filter { !it.hidden }
    // Experience or projects together earn a single 20; having both adds nothing more.
    if (live.any { it.kind == SectionKind.EXPERIENCE && it.items.any { i -> !i.isEmpty } }
      || live.any { it.kind == SectionKind.PROJECTS && it.items.any { i -> !i.isEmpty } }) s += 20
    if (live.any { it.kind == SectionKind.EDUCATION && it.items.any { i -> !i.isEmpty } }) s += 10
    if (live.any { it.kind == SectionKind.SKILLS && it.items.any { i -> i.tags.isNotEmpty() || i.title.isNotBlank() } }) s += 10
    val bullets = live.flatMap { it.items.flatMap { i -> i.bullets } }.filter { it.isNotBlank() }
    if (bullets.size >= 3) s += 5
    // A bullet counts when it holds any digit, e.g. "Cut load time 40%".
    if (bullets.count { line -> line.any { it.isDigit() } } >= 2) s += 10
    return s.coerceIn(0, 100)
  }

  /** The first missing piece as a hint, or null when there is nothing left to suggest. */
  fun nextHint(): String? {
    val b = basics
    // Checks run in order and only the first unmet one is returned.
    return when {
      b.name.isBlank() -> "Add your name at the top."
      b.email.isBlank() && b.phone.isBlank() -> "Add an email or phone so recruiters can reach you."
      b.headline.isBlank() -> "Add a one-line headline, like “Data analyst · SQL, Python”."
      sections.none { it.kind == SectionKind.SUMMARY && it.text.isNotBlank() } ->
        "Write a 2–3 line summary of who you are and what you want next."
      // Same rule as the score's numeric bonus: fewer than two visible bullets with a digit.
      sections.filter { !it.hidden }.flatMap { s -> s.items.flatMap { it.bullets } }
        .count { it.any { c -> c.isDigit() } } < 2 ->
        "Add numbers to two bullets (how many, how much, how fast) — it's what recruiters scan for."
      else -> null
    }
  }

  /** Moves the section with [id] to position [toIndex]. */
  fun moveSection(toIndex: Int, id: String): ResumeContent =
    copy(sections = sections.moveItem(sections.indexOfFirst { it.id == id }, toIndex))

  fun toJson(): JsonObject = buildJsonObject {
    put("basics", buildJsonObject {
      // Name is always written, even blank; the other basics are dropped when blank.
      put("name", basics.name)
      putIfNotBlank("headline", basics.headline)
      putIfNotBlank("email", basics.email)
      putIfNotBlank("phone", basics.phone)
      putIfNotBlank("location", basics.location)
      if (basics.links.isNotEmpty()) put("links", buildJsonArray {
        basics.links.forEach { l -> add(buildJsonObject { put("label", l.label); put("url", l.url) }) }
      })
    })
    put("sections", buildJsonArray {
      // Extra keys come first in the map sum so the mapped fields added after them win on any
      // clash.
      sections.forEach { s ->
        add(JsonObject(s.extra + buildJsonObject {
          put("id", s.id)
          put("kind", s.kind.value)
          put("title", s.title)
          // Written only when true; fromJson treats an absent key as false.
          if (s.hidden) put("hidden", true)
          // SUMMARY always writes text, even empty; other kinds write it only when non-blank.
          if (s.kind == SectionKind.SUMMARY || s.text.isNotBlank()) put("text", s.text)
          put("items", buildJsonArray {
            // Same merge order as the section: the item's own fields override any stale copy in
            // extraData.
            s.items.forEach { item ->
              add(JsonObject(item.extraData + buildJsonObject {
                put("id", item.itemId)
                put("title", item.title)
                putIfNotBlank("subtitle", item.subtitle)
                putIfNotBlank("location", item.location)
                putIfNotBlank("start", item.startDate)
                putIfNotBlank("end", item.endDate)
                // Bullets are always written, even as an empty array; tags only when present.
                put("bullets", buildJsonArray { item.bullets.forEach { add(it) } })
                if (item.tags.isNotEmpty()) put("tags", buildJsonArray { item.tags.forEach { add(it) } })
              }))
            }
          })
        }))
      }
    })
  }

  companion object {
    /** Keys that [ResumeItem] maps to its own fields; any other key goes to its extra data. */
    private val itemKeys = setOf("id", "title", "subtitle", "location", "start", "end", "bullets", "tags")

    /** Keys that [ResumeSection] maps to its own fields; any other key goes to its extra data. */
    private val sectionKeys = setOf("id", "kind", "title", "hidden", "text", "items")

    /** A new empty section of [kind], titled with the kind's label. */
    fun createSection(kind: SectionKind): ResumeSection = ResumeSection(
      id = java.util.UUID.randomUUID().toString(),
      kind = kind,
      title = kind.label,
      hidden = false,
      text = "",
      items = emptyList(),
      extra = JsonObject(emptyMap()),
    )

    /**
     * Decodes a stored content JSON. An unknown or missing `kind` maps to CUSTOM,
     * a blank id gets a fresh UUID, and every unrecognized key rides along in
     * [ResumeSection.extra]/[ResumeItem.extraData].
     */
    fun fromJson(json: JsonElement?): ResumeContent {
      // Anything but a JSON object decodes to empty basics and no sections.
      val obj = json as? JsonObject ?: return ResumeContent(ResumeBasics(), emptyList())
      val b = obj["basics"] as? JsonObject
      val basics = ResumeBasics(
        name = b.str("name"),
        headline = b.str("headline"),
        email = b.str("email"),
        phone = b.str("phone"),
        location = b.str("location"),
        links = (b?.get("links") as? JsonArray)?.mapNotNull { l ->
          val lo = l as? JsonObject ?: return@mapNotNull null
          ResumeLink(label = lo.str("label"), url = lo.str("url"))
        } ?: emptyList(),
      )
      val sections = (obj["sections"] as? JsonArray)?.mapNotNull { s ->
        val so = s as? JsonObject ?: return@mapNotNull null
        val kindValue = so.str("kind").ifBlank { null }
        // A blank kind becomes null, so it falls through to CUSTOM along with unknown values.
        val kind = SectionKind.entries.firstOrNull { it.value == kindValue } ?: SectionKind.CUSTOM
        ResumeSection(
          id = so.str("id").ifBlank { null } ?: java.util.UUID.randomUUID().toString(),
          kind = kind,
          title = so.str("title").ifBlank { null } ?: kind.label,
          hidden = (so["hidden"] as? JsonPrimitive)?.content == "true",
          text = so.str("text"),
          items = (so["items"] as? JsonArray)?.mapNotNull { i ->
            val io = i as? JsonObject ?: return@mapNotNull null
            // Keys outside itemKeys are kept in extraData so toJson writes them back.
            ResumeItem(
              itemId = io.str("id").ifBlank { null } ?: java.util.UUID.randomUUID().toString(),
              title = io.str("title"),
              subtitle = io.str("subtitle"),
              location = io.str("location"),
              startDate = io.str("start"),
              endDate = io.str("end"),
              bullets = io.strList("bullets"),
              tags = io.strList("tags"),
              extraData = JsonObject(io.filterKeys { it !in itemKeys }),
            )
          } ?: emptyList(),
          extra = JsonObject(so.filterKeys { it !in sectionKeys }),
        )
      } ?: emptyList()
      return ResumeContent(basics = basics, sections = sections)
    }

    /** Blank template with only the name filled in; the section order depends on [fresher]. */
    fun createTemplate(name: String, fresher: Boolean): ResumeContent {
      // For a fresher, education and projects come ahead of experience.
      val order = if (fresher) listOf(
        SectionKind.SUMMARY, SectionKind.EDUCATION, SectionKind.PROJECTS,
        SectionKind.SKILLS, SectionKind.CONTESTS, SectionKind.EXPERIENCE,
      ) else listOf(
        SectionKind.SUMMARY, SectionKind.EXPERIENCE, SectionKind.SKILLS,
        SectionKind.EDUCATION, SectionKind.CERTIFICATIONS, SectionKind.AWARDS,
      )
      // Each section gets its own random UUID from createSection.
      return ResumeContent(ResumeBasics(name = name), order.map { createSection(it) })
    }
  }
}
