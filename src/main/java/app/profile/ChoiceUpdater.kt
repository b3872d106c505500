/*
 * Writes an edited text value into one slot of a shared observable list of string pairs, capping
 * its length.
 */
package app.profile

import androidx.compose.runtime.snapshots.SnapshotStateList

class ChoiceUpdater(
    private val choices: SnapshotStateList<Pair<String, String>>,
    private val index: Int,
    private val label: String,
    private val kind: Int) : (String) -> Unit {
    public override fun invoke(value: String): Unit {
    // Kinds 0 and 1 keep the raw text cut to 40 characters as the first element. Any other kind
    // trims it, keeps up to 300 characters and puts it second. The label fills the other side in
    // both cases.
    when (this.kind) {
        0, 1 -> {
            val itemCount: String = value.take(40)
            this.choices.set(
                this.index,
                Pair(itemCount, this.label)
            )
        }
        else -> {
            val itemCount_1: String = value.trim().take(300)
            this.choices.set(
                this.index,
                Pair(this.label, itemCount_1)
            )
        }
    }
}
}
