package app.help.ui

/**
 * A plain paragraph of article text.
 */
data class Para(val text: String) : HelpItem
