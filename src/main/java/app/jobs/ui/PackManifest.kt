package app.jobs.ui

/** Manifest of an assembled pack. */
data class PackManifest(
    val employer: String?,
    val role: String?,
    val country: String?,
    val start: String?,
    val person: String?,
    val items: List<PackItem>,
    val references: List<PackReference>,
    val missing: List<PackMissing>,
    val maskedLines: List<String>,
    val exports: Int,
)
