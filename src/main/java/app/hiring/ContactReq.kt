package app.hiring

/** A contact request with its candidate and job title. */
internal data class ContactReq(
    val id: String,
    val candidate: String?,
    val jobTitle: String?,
    val status: String,
)
