package app.resume.editor

import app.jobs.ui.JsonBuilderUtils
import app.jobs.ui.JsonOptionalUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import za.JsonObjectBuilder

/**
 * A résumé's content: the profile basics plus an ordered list of sections of
 * typed items.
 *
 * Keys that have no typed field are kept in the `extra` maps on
 * [ResumeSection] and [ResumeItem] and are written back by [toJson].
 */
data class ResumeContent(
    val basics: ResumeBasics,
    val sections: List<ResumeSection>,
) {

    /**
     * Returns the first section whose id matches, or null when none does.
     */
    operator fun get(id: String): ResumeSection? = sections.find { it.id == id }

    /** Returns a copy with [transform] applied to the section [id]. No-op if absent. */
    fun updateSection(id: String, transform: (ResumeSection) -> ResumeSection): ResumeContent =
        copy(sections = sections.map { if (it.id == id) transform(it) else it })

    /**
     * Completeness score, 0..100. Weighted toward contact details, a summary,
     * real experience or projects, and quantified bullets.
     */
    fun score(): Int {
        // The weights add up to exactly 100, so the clamp only matters if a weight is raised.
        var s = 0
        if (basics.name.isNotBlank()) s += 10
        if (basics.headline.isNotBlank()) s += 10
        if (basics.email.isNotBlank() || basics.phone.isNotBlank()) s += 10
        // Hidden summaries still count here, and only once they reach 80 characters.
        if (sections.any { it.kind == SectionKind.SUMMARY && it.text.length >= 80 }) s += 15
        val visible = sections.filter { !it.hidden }
        if (visible.any { (it.kind == SectionKind.EXPERIENCE || it.kind == SectionKind.PROJECTS) &&
                it.items.any { item -> !item.isBlank } }) s += 20
        if (visible.any { it.kind == SectionKind.EDUCATION && it.items.any { item -> !item.isBlank } }) s += 10
        // A skills item counts if it has tags or a title, whatever its other fields hold.
        if (visible.any { it.kind == SectionKind.SKILLS && it.items.any { item -> item.tags.isNotEmpty() || item.title.isNotBlank() } }) s += 10
        val bullets = visible.flatMap { sec -> sec.items.flatMap { it.bullets } }.filter { it.isNotBlank() }
        if (bullets.size >= 3) s += 5
        // Any digit makes a bullet quantified: "Cut costs 20%" counts, "Cut costs sharply" does
        // not.
        val quantified = bullets.count { b -> b.any { it.isDigit() } }
        if (quantified >= 2) s += 10
        return s.coerceIn(0, 100)
    }

    /**
     * The single most helpful next hint. Null once nothing obvious is missing.
     */
    fun nextHint(): String? {
        // Checks run in priority order and the first missing piece wins, so a missing name hides
        // every later hint.
        if (basics.name.isBlank()) return "Add your name at the top."
        if (basics.email.isBlank() && basics.phone.isBlank())
            return "Add an email or phone so recruiters can reach you."
        if (basics.headline.isBlank())
            return "Add a one-line headline, like “Data analyst · SQL, Python”."
        // Unlike score(), any non-blank summary passes here, hidden or not.
        if (sections.none { it.kind == SectionKind.SUMMARY && it.text.isNotBlank() })
            return "Write a 2–3 line summary of who you are and what you want next."
        // Only visible sections count, matching score(); a bullet with a digit is never blank.
        val quantified = sections.filter { !it.hidden }.flatMap { it.items.flatMap { i -> i.bullets } }
            .count { b -> b.any { c -> c.isDigit() } }
        if (quantified < 2)
            return "Add numbers to two bullets (how many, how much, how fast) — it's what recruiters scan for."
        return null
    }

    /** Sections reordered: move the section [id] to [to]. */
    fun moveSection(to: Int, id: String): ResumeContent {
        val fromIndex = sections.indexOfFirst { it.id == id }
        return copy(sections = JsonOptionalUtils.moveItem(sections, fromIndex, to))
    }

    /**
     * Serializes the content. Each section and item is merged over its `extra`
     * map, so the typed fields win over preserved keys of the same name.
     */
    fun toJson(): JsonObject {
        // LinkedHashMap keeps "basics" ahead of "sections" in the output.
        val root = LinkedHashMap<String, JsonElement>()
        val basicsBuilder = JsonObjectBuilder()
        JsonBuilderUtils.putString("name", basics.name, basicsBuilder)
        JsonOptionalUtils.putOptional("headline", basics.headline, basicsBuilder)
        JsonOptionalUtils.putOptional("email", basics.email, basicsBuilder)
        JsonOptionalUtils.putOptional("phone", basics.phone, basicsBuilder)
        JsonOptionalUtils.putOptional("location", basics.location, basicsBuilder)
        // The "links" key is left out entirely when there are no links.
        if (basics.links.isNotEmpty()) {
            val links = ArrayList<JsonElement>()
            for (link in basics.links) {
                val linkBuilder = JsonObjectBuilder()
                JsonBuilderUtils.putString("label", link.label, linkBuilder)
                JsonBuilderUtils.putString("url", link.url, linkBuilder)
                links.add(linkBuilder.build())
            }
            basicsBuilder.put("links", JsonArray(links))
        }
        root["basics"] = basicsBuilder.build()
        val sectionsJson = ArrayList<JsonElement>()
        for (section in sections) {
            val sectionBuilder = JsonObjectBuilder()
            JsonBuilderUtils.putString("id", section.id, sectionBuilder)
            JsonBuilderUtils.putString("kind", section.kind.key, sectionBuilder)
            JsonBuilderUtils.putString("title", section.title, sectionBuilder)
            if (section.hidden) {
                // "hidden" is written only when true, so readers must treat a missing key as
                // visible.
                JsonBuilderUtils.putBoolean(sectionBuilder, "hidden", true)
            }
            // A summary always carries its text, even when blank.
            if (section.kind == SectionKind.SUMMARY || section.text.isNotBlank()) {
                JsonBuilderUtils.putString("text", section.text, sectionBuilder)
            }
            val items = ArrayList<JsonElement>()
            for (item in section.items) {
                val itemBuilder = JsonObjectBuilder()
                JsonBuilderUtils.putString("id", item.id, itemBuilder)
                JsonBuilderUtils.putString("title", item.title, itemBuilder)
                JsonOptionalUtils.putOptional("subtitle", item.subtitle, itemBuilder)
                JsonOptionalUtils.putOptional("location", item.location, itemBuilder)
                JsonOptionalUtils.putOptional("start", item.start, itemBuilder)
                JsonOptionalUtils.putOptional("end", item.end, itemBuilder)
                val bullets = ArrayList<JsonElement>()
                for (bullet in item.bullets) {
                    bullets.add(JsonPrimitive(bullet))
                }
                // "bullets" is always written, even as an empty array, while "tags" appears only
                // when non-empty.
                itemBuilder.put("bullets", JsonArray(bullets))
                if (item.tags.isNotEmpty()) {
                    val tags = ArrayList<JsonElement>()
                    for (tag in item.tags) {
                        tags.add(JsonPrimitive(tag))
                    }
                    itemBuilder.put("tags", JsonArray(tags))
                }
                // With map plus, the right side wins on shared keys, and preserved keys keep their
                // place ahead of the new typed keys.
                items.add(JsonObject(item.extra + itemBuilder.build()))
            }
            sectionBuilder.put("items", JsonArray(items))
            sectionsJson.add(JsonObject(section.extra + sectionBuilder.build()))
        }
        root["sections"] = JsonArray(sectionsJson)
        return JsonObject(root)
    }

    /**
     * Each set lists exactly the keys toJson writes at that level, so a new typed field belongs in
     * both places.
     */
    companion object {
        /** Item keys that map to typed fields of [ResumeItem]. */
        @JvmField
        val KNOWN_ITEM_KEYS: Set<String> =
            setOf("id", "title", "subtitle", "location", "start", "end", "bullets", "tags")

        /** Section keys that map to typed fields of [ResumeSection]. */
        @JvmField
        val KNOWN_SECTION_KEYS: Set<String> = setOf("id", "kind", "title", "hidden", "text", "items")
    }
}
