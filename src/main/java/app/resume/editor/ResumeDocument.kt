/*
 * Turns stored resume JSON into a ResumeContent and builds new sections and resumes from scratch.
 * Parsing walks basics, then sections, then each section's items, and drops any entry that is not
 * an object. Blank ids are replaced with random UUIDs, so two parses of the same id-less content
 * give different ids. createResume builds its sections with createSection, so every new section
 * starts with a fresh id and empty content.
 */
package app.resume.editor

import app.jobs.ui.JsonFields
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Reads the persisted resume shape:
 *  ```
 *  { "basics": {...}, "sections": [{id, kind, title, hidden?, text?, items?}] }
 *  ```
 *  Missing or malformed parts fall back to defaults; keys of sections and
 *  items that are not read here are kept as extras. */
internal fun ResumeContent.Companion.parse(json: JsonElement?): ResumeContent {
    // Null, arrays and primitives all give empty basics and no sections.
    if (json !is JsonObject) return ResumeContent(ResumeBasics(), emptyList())
    // May be null; every basics field read then passes null to JsonFields.string.
    val basics = json["basics"] as? JsonObject
    val parsedBasics = ResumeBasics(
        JsonFields.string("name", basics),
        JsonFields.string("headline", basics),
        JsonFields.string("email", basics),
        JsonFields.string("phone", basics),
        JsonFields.string("location", basics),
        (basics?.get("links") as? JsonArray)?.mapNotNull { item ->
            val link = item as? JsonObject ?: return@mapNotNull null
            // Any object becomes a link, even one with neither label nor url.
            BasicsLink(JsonFields.string("label", link), JsonFields.string("url", link))
        } ?: emptyList(),
    )
    // Sections keep their stored order, minus the dropped non-object entries.
    val sections = (json["sections"] as? JsonArray)?.mapNotNull { item ->
        val section = item as? JsonObject ?: return@mapNotNull null
        // A blank kind becomes null before the lookup, and a kind that matches no entry's key
        // falls back to CUSTOM.
        val kindKey = JsonFields.string("kind", section).ifBlank { null }
        val kind = SectionKind.entries
            .firstOrNull { it.key == kindKey }
            ?: SectionKind.CUSTOM
        // Only a primitive whose content is exactly "true" (boolean true or the string) marks a
        // section hidden; a blank title takes the kind's default.
        ResumeSection(
            id = JsonFields.string("id", section).ifBlank { UUID.randomUUID().toString() },
            kind = kind,
            title = JsonFields.string("title", section).ifBlank { kind.defaultTitle },
            hidden = (section["hidden"] as? JsonPrimitive)?.content == "true",
            text = JsonFields.string("text", section),
            items = (section["items"] as? JsonArray)?.mapNotNull { raw ->
                val entry = raw as? JsonObject ?: return@mapNotNull null
                // Arguments are positional: id, title, subtitle, location, start, end, bullets,
                // tags, then the keys not in basicKeys as extras.
                SectionItem(
                    JsonFields.string("id", entry).ifBlank { UUID.randomUUID().toString() },
                    JsonFields.string("title", entry),
                    JsonFields.string("subtitle", entry),
                    JsonFields.string("location", entry),
                    JsonFields.string("start", entry),
                    JsonFields.string("end", entry),
                    JsonFields.stringList("bullets", entry),
                    JsonFields.stringList("tags", entry),
                    JsonObject(entry.filterKeys { key -> key !in basicKeys }),
                )
            } ?: emptyList(),
            extras = JsonObject(section.filterKeys { key ->
                key !in sectionKeys
            }),
        )
    } ?: emptyList()
    // A missing or non-array sections value gives an empty list here.
    return ResumeContent(parsedBasics, sections)
}

/** A new, empty section of the given kind with a fresh id. */
internal fun createSection(kind: SectionKind): ResumeSection = ResumeSection(
    id = UUID.randomUUID().toString(),
    kind = kind,
    title = kind.defaultTitle,
    hidden = false,
    text = "",
    items = emptyList(),
    extras = JsonObject(emptyMap()),
)

/**
 * Builds a six-section resume whose basics carry only the name.
 */
internal fun createResume(name: String, projectFocus: Boolean): ResumeContent {
    // The project-focused order puts education and projects ahead of experience and adds contests.
    val arrangement = if (projectFocus) {
        listOf(
            SectionKind.SUMMARY,
            SectionKind.EDUCATION,
            SectionKind.PROJECTS,
            SectionKind.SKILLS,
            SectionKind.CONTESTS,
            SectionKind.EXPERIENCE,
        )
    } else {
        // The default order leads with experience and ends with certifications and awards.
        listOf(
            SectionKind.SUMMARY,
            SectionKind.EXPERIENCE,
            SectionKind.SKILLS,
            SectionKind.EDUCATION,
            SectionKind.CERTIFICATIONS,
            SectionKind.AWARDS,
        )
    }
    // Sections follow the list order above.
    return ResumeContent(ResumeBasics(name = name), arrangement.map { createSection(it) })
}
