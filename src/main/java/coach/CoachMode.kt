package coach

/** A coaching mode and its starter prompts. */
internal data class CoachMode(val key: String, val label: String, val hint: String, val starters: List<String>)
