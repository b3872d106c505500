package app.data

/** The columns a list of rows shows: its [id], [title] and [subtitle]. */
data class ListColumns(val id: String, val title: String, val subtitle: String)
