package app.reviews

/**
 * The kind of a catalogue term the Explore screens list: [value] is the `taxonomy_terms.kind` the
 * back end stores, [label] the word shown for it. Companies and institutions carry star ratings;
 * skills, roles and certifications show how many reviews mention them instead. Order matters: the
 * term header picks its icon by ordinal.
 */
enum class PartyType(@JvmField val value: String, val label: String, val isRated: Boolean) {
    COMPANY("company", "Company", true),
    INSTITUTION("institution", "Institution", true),
    SKILL("skill", "Skill", false),
    JOB_TITLE("job_title", "Role", false),
    CERTIFICATION("certification", "Certification", false);

    /** [value] under the name the directory's cache keys read it. */
    val key: String get() = value

    /** [value] under the name the directory screen keys its view model by. */
    val slug: String get() = value

    companion object {
        /** The catalogue's kinds (skills, roles and certifications), in the order its tabs show them. */
        @JvmField val VALUES: List<PartyType> = listOf(SKILL, JOB_TITLE, CERTIFICATION)

        /** The kind whose [value] is [raw]; a kind this list doesn't know reads as a skill. */
        fun fromRaw(raw: String?): PartyType = entries.firstOrNull { it.value == raw } ?: SKILL
    }
}
