/*
 * Adapts a stored value into a one-argument function whose behaviour is fixed by the id given at
 * construction. For most ids the argument must be a Number, which is truncated to an Int and used
 * as an index into the stored collection. The element found there goes to the stored function, and
 * that call's result is returned. Casts happen only on invocation, so a wrong pairing of id,
 * function and collection fails with ClassCastException at call time.
 */
package app.ui

import M0.q_2
import l1.D_2
import m9.h_2
import java.util.concurrent.atomic.AtomicBoolean

// Maps an index to the item at that index and hands it to the wrapped function.
// Id 13 also passes the index, id 14 fires a one-shot callback and id 26 applies
// a combined modifier.
class IndexedMapLambda(
    private val authoredF: Any?,
    private val authoredId: Int,
    private val collection: Any?
) : (Any?) -> Any? {
    /**
     * Ids not listed fall through to the else branch, which indexes a List like most numbered
     * cases.
     */
    override fun invoke(p1: Any?): Any? = when (authoredId) {
        // For example, p1 = 2.9 becomes index 2, so with a list [a, b, c] the function receives c;
        // a negative index, or one at or past the size, throws IndexOutOfBoundsException.
        0 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        // Unlike the List branches, this cast needs an actual java.util.ArrayList; any other List
        // implementation throws ClassCastException.
        1 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        2 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        3 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        4 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        5 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        6 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        7 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        8 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        9 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        10 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        11 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        12 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        13 -> { val n = p1 as Number; (authoredF as (Int, Any?) -> Any?).invoke(n.toInt(), (collection as List<*>)[n.toInt()]) }
        // The argument is ignored; compareAndSet flips the shared flag from false to true once, so
        // u runs at most once per flag even under concurrent calls, and every call returns Unit.
        14 -> { if ((authoredF as AtomicBoolean).compareAndSet(false, true)) (collection as h_2).u(Unit); Unit }
        15 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        16 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        17 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        18 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        19 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        20 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        21 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        22 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        23 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as ArrayList<*>)[n.toInt()]) }
        24 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        25 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        // The argument is the receiver of j, with the stored collection as its parameter; whatever
        // Z returns is discarded.
        26 -> { (authoredF as D_2).Z((p1 as q_2).j(collection as q_2)); Unit }
        27 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        28 -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
        else -> { val n = p1 as Number; (authoredF as (Any?) -> Any?).invoke((collection as List<*>)[n.toInt()]) }
    }
}
