/*
 * Acts as a one-argument function whose behaviour is set by kind. Kinds 0 to 2 and 4 to 28 treat
 * the argument as an index into items, read that element and return null. Kind 3 and any other
 * value treat the argument as a u1.S_2 and each element of items as a u1.T_2, pass every element
 * in list order, and return Unit. It extends kotlin.jvm.internal.Lambda with arity 1 and also
 * implements the plain function type.
 */
package app.career

import kotlin.jvm.internal.Lambda

internal class ListItemsLambda(private val items: ArrayList<Any?>, private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
	// Index lookups touch the item and give no content type (null); kinds 3 and else place every child at 0, 0.
	override fun invoke(p1: Any?): Any? {
		when (kind) {
		0 -> {
			// The element read is discarded, so the only effect an index branch can have is an
			// exception: a ClassCastException if p1 is not a Number, or IndexOutOfBoundsException
			// outside 0 until size. toInt truncates a Long index.
			items.get((p1 as Number).toInt())
		}
		1 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		2 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		3 -> {
			// If an element fails the u1.T_2 cast, the loop throws partway through, after the
			// earlier elements have already been passed to e.
			val scope = p1 as u1.S_2
			for (measurable in items) {
				val placeable = measurable as u1.T_2
				u1.S_2.e(scope, placeable, 0, 0)
			}
			return Unit
		}
		4 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		5 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		6 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		7 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		8 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		9 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		10 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		11 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		12 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		13 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		14 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		15 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		16 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		17 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		18 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		19 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		20 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		21 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		22 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		23 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		24 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		25 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		26 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		27 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		28 -> {
			val index = (p1 as Number).toInt()
			items.get(index)
		}
		else -> {
			val scope = p1 as u1.S_2
			for (measurable in items) {
				val placeable = measurable as u1.T_2
				// This is the same loop as kind 3, but it calls h instead of e.
				u1.S_2.h(scope, placeable, 0, 0)
			}
			return Unit
		}
		}
		// Only the index branches reach this line; both layout branches return Unit before it.
		return null
	}
}
