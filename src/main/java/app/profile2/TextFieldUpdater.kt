package app.profile2

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Kinds 0 and 1 replace the first half of the pair (at most 40 characters);
 * any other kind replaces the trimmed second half (at most 300 characters).
 */
class TextFieldUpdater(
    private val targetList: SnapshotStateList<Pair<String, String>>,
    private val index: Int,
    private val label: String,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Both halves of the pair always hold either the label or the typed text. Which half holds
        // the text depends on the kind.
        when (kind) {
            0 -> {
                // Cut without trimming. A 50-character input keeps its first 40 characters,
                // including any leading spaces.
                val trimmed = text.take(40)
                targetList.set(index, Pair(trimmed, label))
            }
            1 -> {
                val trimmed = text.take(40)
                targetList.set(index, Pair(trimmed, label))
            }
            else -> {
                // Trimmed before cutting, so surrounding spaces never use up the 300 characters.
                val trimmed = text.trim().take(300)
                targetList.set(index, Pair(label, trimmed))
            }
        }
    }
}
