/*
 * Resumes is a one-argument function object whose behaviour depends on the kind number fixed at
 * construction. Kinds 20 and 21 take a j1.Q_2 argument, pass it to j1.Q_2.g with each list element
 * in index order, and return Unit. Every other kind, including any number outside 0 to 28, treats
 * the argument as an index, reads that slot of the list and returns null. The list is only read
 * here, never changed, so the result depends only on the kind and the argument.
 */
package app.ui

import java.util.ArrayList

class Resumes(
    val list: ArrayList<*>,
    val kind: Int,
) : (Any?) -> Any? {
    // Most kinds only look up the element at the given index and yield null.
    override operator fun invoke(p1: Any?): Any? {
        // Every branch except 20 and 21 casts the argument to Number and truncates it with toInt,
        // so 2.9 becomes index 2. A non-Number argument throws ClassCastException. An index
        // outside 0 until size throws IndexOutOfBoundsException: with a three-element list, 2
        // reads the last element and 3 throws. The element that is read is discarded.
        when (kind) {
            0 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            1 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            2 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            3 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            4 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            5 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            6 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            7 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            8 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            9 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            10 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            11 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            12 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            13 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            14 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            15 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            16 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            17 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            18 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            19 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            20 -> {
                // The cast happens before the loop, so a wrong argument type throws even when the
                // list is empty.
                val pastInterviews = p1 as j1.Q_2
                val acc = list
                // The size is read once before the loop, so the loop bound is fixed at its start.
                // With size 0 the loop body never runs and the branch still returns Unit.
                val length = acc.size
                var idx = 0
                while (idx < length) {
                    // Each element must be a j1.S_2, or the cast throws partway through; elements
                    // before it have already been passed to g.
                    j1.Q_2.g(pastInterviews, acc[idx] as j1.S_2, 0, 0)
                    idx++
                }
                return Unit
            }
            21 -> {
                val pastInterviews = p1 as j1.Q_2
                val acc = list
                // This branch uses lastIndex, which is -1 for an empty list. The guard skips the
                // loop in that case, and otherwise the loop runs from 0 to lastIndex inclusive.
                // For three elements it calls g for indexes 0, 1 and 2, stops on the check idx ==
                // 2, and gives the same result as kind 20.
                val lastIndex = acc.lastIndex
                if (lastIndex >= 0) {
                    var idx = 0
                    while (true) {
                        j1.Q_2.g(pastInterviews, acc[idx] as j1.S_2, 0, 0)
                        if (idx == lastIndex) {
                            break
                        }
                        idx++
                    }
                }
                return Unit
            }
            22 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            23 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            24 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            25 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            26 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            27 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            28 -> {
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
            else -> {
                // Kinds above 28 and negative kinds fall here and act like the plain index kinds.
                val pastInterviews = (p1 as Number).toInt()
                list[pastInterviews]
                return null
            }
        }
    }
}
