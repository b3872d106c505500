/*
 * Holds one cleanup group: its lookup key, display label and hint text.
 */
package app.storage

data class CleanupGroup(val key: String, val label: String, val hint: String) {
    override fun toString(): String = "Group(key=$key, label=$label, hint=$hint)"
}
