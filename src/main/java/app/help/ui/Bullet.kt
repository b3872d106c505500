/*
 * Holds one bulleted line of help text as a help item.
 */
package app.help.ui

data class Bullet(val text: String) : HelpItem
