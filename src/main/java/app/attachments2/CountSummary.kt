/*
 * Holds a keyed, labelled count; toString prints it as Count.
 */
package app.attachments2

data class CountSummary(val key: String, val label: String, val count: Int, val detail: String?) {
    override fun toString(): String = "Count(key=$key, label=$label, count=$count, detail=$detail)"
}
