package app.hiring

/** A registered student. */
data class Registration(
    val id: String,
    val status: String,
    val name: String,
    val headline: String? = null,
    val branch: String? = null,
    val year: Int? = null,
    val cgpa: Double? = null,
    val backlogs: Int? = null,
)
