/*
 * Presents several kinds of upstream source as one Flow. The kind number decides how the source is
 * cast and collected. Kinds 0, 2 and 3 collect an upstream flow through a TransformingCollector
 * with a matching variant. Kind 1 combines an array of flows, kind 4 emits list items, and kind 5
 * emits the source as a single value. Every other kind runs a producer block. The casts happen
 * inside collect, so a kind paired with the wrong source type fails only when the flow is
 * collected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tortevan

import app.data.CombinedFlowCollector
import java.io.Serializable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import transforms.CombineTransform

class ComposedFlow(
    val kind: Int,
    val source: Any,
) : Flow<Any?> {
    /**
     * A list source becomes kind 4, so each element is emitted in list order, and an empty list
     * completes without emitting anything.
     */
    constructor(items: List<*>) : this(4, items)

    /**
     * Kind 6 has no branch of its own, so a block source is handled by the else branch in collect.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(6, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<Any?>).collect(TransformingCollector(collector, 0))
            }
            1 -> {
                val flows = source as Array<Flow<Any?>>
                // The factory sizes the latest-values array to the number of flows. Like combine,
                // nothing is emitted until every flow has produced at least one value.
                collector.combineInternal(
                    flows,
                    { arrayOfNulls<Any?>(flows.size) },
                    CombineTransform(3, null, 6)
                )
            }
            2 -> {
                (source as CombinedFlowCollector).collect(TransformingCollector(collector, 3))
            }
            // Collecting a SharedFlow never completes normally, so this branch ends only through
            // cancellation or an exception.
            3 -> {
                (source as SharedFlow<Any?>).collect(TransformingCollector(collector, 4))
            }
            4 -> {
                for (item in source as List<*>) {
                    collector.emit(item)
                }
            }
            5 -> {
                collector.emit(source as Serializable)
            }
            else -> {
                // Runs the block against a SafeCollector and always releases it afterwards.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    val produceBlock = source as suspend FlowCollector<Any?>.() -> Unit
                    // Emissions from the block pass through the SafeCollector, which checks that
                    // they come from the collecting coroutine's context.
                    safeCollector.produceBlock()
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
