package app.data

/** The [NoteTable] entry whose key is [k], or null if there is none. */
internal fun find(k: String): NoteTable? = NoteTable.entries.find { e -> e.key == k }
