package app.iterator

import app.assess.ui.BitOps
import java.util.NoSuchElementException

/**
 * Bidirectional iterator over a trie of arrays, descending the trie by path.
 *
 * `leafReached` is set when the index sits at the end: the path is then built for the
 * last element (`index - 1`) and only advanced lazily when iteration moves back.
 */
@Suppress("UNCHECKED_CAST")
internal class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int,
) : ListIteratorBase(index, size) {

    private var height: Int = height
    private var path: Array<Any?> = arrayOfNulls(height)
    private var leafReached: Boolean = index == size

    /** Value at the current index, read from the leaf array at the end of the path. */
    private fun currentValue(): Any? {
        // Each leaf holds 32 elements, so the low five bits pick the slot; for example, index 70
        // reads slot 6.
        val indexInArray = index and 31
        return (path[height - 1] as Array<Any?>)[indexInArray]
    }

    init {
        path[0] = root
        // At the end there is no element at index, so the path is built for the last one and
        // previous() can read it without moving.
        val endIndex = index - if (leafReached) 1 else 0
        fillPath(endIndex, 1)
    }

    /** Descend from level `fromLevel` down to the leaf, following `indexBits`. */
    private fun fillPath(indexBits: Int, fromLevel: Int) {
        // Levels above fromLevel are kept as they are; the walk starts from the array already
        // stored at fromLevel - 1.
        var shift = 5 * (height - fromLevel)
        var parent: Array<Any?> = path[fromLevel - 1] as Array<Any?>
        for (level in fromLevel until height) {
            val next = parent[BitOps.indexAt(indexBits, shift)] as Array<Any?>
            path[level] = next
            parent = next
            shift -= 5
        }
    }

    /**
     * Re-anchor `path` after crossing a subtree boundary. `delta = 31` for
     * backward iteration, `0` for forward.
     */
    private fun rewindPath(delta: Int) {
        var level = 0
        // Counts the trailing levels whose digit equals delta; those are the subtrees that were
        // just left and must be refilled.
        while (BitOps.indexAt(index, level) == delta) level += 5
        if (level > 0) {
            level = height - 1 - (level / 5)
            fillPath(index, level + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val res = currentValue()
        index++
        if (index == size) {
            // There is no element at size to descend to, so the path stays on the last element
            // until previous().
            leafReached = true
            return res
        }
        rewindPath(delta = 0)
        return res
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (leafReached) {
            // The path already points at index - 1, so no rewind is needed here.
            leafReached = false
            return currentValue()
        }
        rewindPath(delta = 31)
        return currentValue()
    }
}
