/*
 * Walks a trie of arrays in both directions. The low five bits of the index pick a slot in a leaf.
 * buffers holds the path of arrays from the root at level 0 down to the current leaf at level
 * depth−1. Moving the index refills only the levels below the highest five-bit group that changed.
 * rootReached marks index == size, where the path still points at the last element's leaf.
 */
package app.trie

import app.analytics.BitMath
import java.util.NoSuchElementException

class TrieIterator(root: Array<Any?>, index: Int, size: Int, height: Int) :
    BaseTrieIterator(index, size) {

    private var depth: Int = height
    private var buffers: Array<Any?> = arrayOfNulls(height)
    /**
     * When starting at the end, init fills the path for index−1, so previous() can read the last
     * element without a refill.
     */
    private var rootReached: Boolean = index == size

    init {
        buffers[0] = root
        fillBuffers(index - if (rootReached) 1 else 0, 1)
    }

    fun currentElement(): Any? {
        // The slot is index modulo 32; for example, index 37 reads slot 5.
        val i = index and 0x01F
        return (buffers[depth - 1] as Array<Any?>)[i]
    }

    private fun fillBuffers(bufferIndex: Int, startLevel: Int) {
        // The shift starts at 5 × (depth − startLevel) and drops by 5 for each lower level. With
        // depth 3 and startLevel 1, the shifts are 10 and then 5.
        var shift = 5 * (depth - startLevel)
        for (level in startLevel until depth) {
            buffers[level] = (buffers[level - 1] as Array<Any?>)[BitMath.indexAt(bufferIndex, shift)]
            shift -= 5
        }
    }

    private fun realignPath(i: Int) {
        var bitPos = 0
        // bitPos ends at 5 times the number of low five-bit groups equal to i, which is the number
        // of levels whose slot wrapped. If it is zero, the current leaf is still valid.
        while (BitMath.indexAt(index, bitPos) == i) bitPos += 5

        if (bitPos > 0) {
            // This local shadows the property. With depth 3 and bitPos 5 it is 1, so only level 2,
            // the leaf, is refilled from this.index.
            val index = depth - 1 - bitPos / 5
            fillBuffers(this.index, index + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()

        val element = currentElement()
        ++index
        if (index == size) {
            // Past the last element: the path is left as it is
            rootReached = true
            return element
        }

        realignPath(0) // Refills the path when the index moved into a new leaf
        return element
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()

        --index
        // The path was left on the last leaf when the end was reached, so decrementing is enough
        // to read it.
        if (rootReached) {
            rootReached = false
            return currentElement()
        }

        realignPath(0x01F) // Refills the path when the index moved back into a previous leaf
        return currentElement()
    }
}
