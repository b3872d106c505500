/*
 * Adapts a no-argument action to a one-argument function type: whatever index is set and whatever
 * p1 is passed, invoke calls onAction exactly once.
 */
package app.ui

import kotlin.Function1

// Callbacks that ignore their argument and run the given action; the index picks the variant.
class ActionInvoker2(@JvmField val index: Int, @JvmField val onAction: Function0<*>) : Function1<Any?, Any?>{
    override fun invoke(p1: Any?) = when (index) {
        0 -> {
            onAction()
            Unit
        }

        1 -> {
            onAction()
            Unit
        }

        2 -> {
            onAction()
            Unit
        }

        3 -> {
            onAction()
            Unit
        }

        4 -> {
            onAction()
            Unit
        }

        5 -> {
            onAction()
            Unit
        }

        6 -> {
            onAction()
            Unit
        }

        7 -> {
            onAction()
            Unit
        }

        // Index 8 alone returns onAction's own result instead of Unit, so a caller that reads
        // invoke's return value sees a difference only here.
        8 -> onAction()

        else -> {
            onAction()
            Unit
        }
    }
}
