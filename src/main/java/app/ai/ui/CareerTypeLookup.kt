package app.ai.ui

/** Resolves a stored preset name back to its enum value, falling back to [SchemeOption.ONE_CAREER]. */
object CareerTypeLookup {
    /**
     * The match is exact and case-sensitive on the enum name, and any unmatched name yields
     * ONE_CAREER.
     */
    fun findByName(name: String): SchemeOption =
        SchemeOption.entries.firstOrNull { it.name == name } ?: SchemeOption.ONE_CAREER
}
