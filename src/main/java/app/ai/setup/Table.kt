package app.ai.setup

/** Display icon + section label for a setup-intake table. */
data class Table(val emoji: String, val group: String)
