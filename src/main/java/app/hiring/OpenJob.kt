package app.hiring

/** An open job (id + title). */
data class OpenJob(val id: String, val title: String)
