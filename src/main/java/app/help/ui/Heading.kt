/*
 * Holds one heading line of help text as a help item.
 */
package app.help.ui

data class Heading(val text: String) : HelpItem
