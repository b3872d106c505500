/*
 * Acts as a one-argument callback. Variant 0 sets state to ListOps.combine of its list and the Int
 * input, and any other variant sets state to true; both then invalidate the holder's compose scope
 * with 1.
 */
package app.interview

import app.functional.ValueCallback
import listutil.ListOps
import uicache.ComposeCache
import uistate.ActionHolder
import uistate.WritableState

class CollectionUpdater(@JvmField val state: WritableState, @JvmField val holder: ActionHolder, @JvmField val variant: Int) : ValueCallback {
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val item = input as Int
                state.value = ListOps.combine(state.value as List<*>, item)
                ComposeCache.invalidateComposeScope(holder, 1)
            }
            else -> {
                // A null or non-Map input throws here, before state is changed.
                input as Map<*, *>
                state.value = true
                ComposeCache.invalidateComposeScope(holder, 1)
            }
        }
        return Unit
    }
}
