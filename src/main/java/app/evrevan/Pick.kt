package app.evrevan

/** A resume/cover-letter the candidate can attach. */
data class Pick(val id: String, val title: String)
