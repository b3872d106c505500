/*
 * A stage tab: its key, its display label and its item count.
 */
package app.ui

data class StageTab(val key: String, val label: String, val count: Int)
