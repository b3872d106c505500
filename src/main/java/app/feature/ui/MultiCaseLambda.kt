/*
 * Runs one of many small single-argument function bodies, chosen by the `type` fixed at
 * construction, over two captured values `element` and `list` that each case casts to the types it
 * needs. Most cases turn an index passed in `p1` into a list item and return the key `element`
 * computes for it. Other cases place a measured child, pick a size-animation spec, register
 * transition or seek state and return a disposal object, draw a path over content, cancel pending
 * requests, or finish and route drag gestures. Any `type` outside 0–28 reaches the final branch,
 * which feeds a drag delta to a scroller. A capture of the wrong type fails with
 * ClassCastException at that case's cast.
 */
package app.feature.ui

import androidx.compose.runtime.State
import app.animation.AnimatedItem
import app.animation.ContentSizes
import app.animation.SizeSpec
import app.animation.SizeTransformer
import app.cards.CardKey
import app.dispose.DisposeAction
import app.drawing.PathDrawing
import app.effects.EffectDisposal
import app.entries.EntryKey
import app.geometry.FloatPairs
import app.gesture.Axis
import app.gesture.DeltaCallback
import app.gesture.DragDelta
import app.gesture.DragNode
import app.gesture.DragStop
import app.gesture.GestureDefaults
import app.gesture.RequestHolder
import app.gesture.ScrollHost
import app.gesture.ScrollNode
import app.gesture.ScrollRequest
import app.gesture.Scroller
import app.graphics.FillBrush
import app.graphics.GraphicsPath
import app.graphics.PathOutline
import app.input.PointerChange
import app.items.ItemBuffer
import app.layout.Measured
import app.layout.Placement
import app.node.ContentDraw
import app.node.NodeLocals
import app.offsets.Offsets
import app.pending.PendingRequest
import app.pending.RequestQueue
import app.platform.Locals
import app.platform.ViewSettings
import app.rows.RowKey
import app.scroll.DeltaConsumer
import app.scroll.ScrollDeltaHandler
import app.sections.SectionKey
import app.slider.RangeModel
import app.support.Preconditions
import app.support.VelocityTracking
import app.tracking.VelocityRecorder
import app.transition.ChildAnimation
import app.transition.FiniteSpec
import app.transition.PendingAnimation
import app.transition.SeekController
import app.transition.Seekable
import app.transition.Springs
import app.transition.StatePair
import app.transition.TransitionJob
import app.transition.TransitionModel
import app.units.PackedSize
import app.units.VelocityUnits
import app.values.FloatValue
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Several single-argument lambdas in one class; [type] selects the body that runs. */
class MultiCaseLambda(
    @JvmField val element: Any?,
    @JvmField val type: Int,
    @JvmField val list: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * What `p1` holds depends on the case: an index, a Placement, a StatePair, a ContentDraw, a
     * PointerChange or a DragDelta. Cases 11–15, 19 and 26 ignore it.
     */
    override fun invoke(
        p1: Any?
    ): Any? {
        // Only case 8 writes this. It stays 0 when the target state has no recorded size, so the
        // transformer then sees a zero target.
        var targetSize = 0L
        // Used only in case 27, where it replaces a NaN vertical velocity.
        val fallback = 0.0f
        // The index cases differ only in how `list` is cast and which key type runs. The index
        // goes through Number, so any numeric boxed value works, and an out-of-range index throws
        // from `get`.
        when (type) {
            0 -> {
                // For example, `p1` = 2 with `list` [a, b, c] passes c to the key and returns its
                // result.
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as CardKey).invoke(item)
            }

            1 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as CardKey).invoke(item)
            }

            2 -> {
                val index = (p1 as Number).toInt()
                // Unlike cases 0 and 1, this cast needs an actual ArrayList, so another List
                // implementation throws here.
                val item = (list as ArrayList<*>).get(index)
                return (element as CardKey).invoke(item)
            }

            3 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as CardKey).invoke(item)
            }

            4 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as CardKey).invoke(item)
            }

            5 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as SectionKey).invoke(item)
            }

            6 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as SectionKey).invoke(item)
            }

            7 -> {
                // Places the measured child at offset (0, 0), using the z-index that the
                // AnimatedItem reports at the moment of placement.
                val placement = p1 as Placement
                val zIndex = (list as AnimatedItem).zIndex.current()
                placement.place(element as Measured, 0, 0, zIndex)
                return Unit
            }

            8 -> {
                // Builds the animation spec for a size change between the segment's initial and
                // target states, using sizes recorded per state in `sizes`.
                val segment = p1 as StatePair
                val sizes = element as ContentSizes
                val initial = segment.initial()
                val sizeMap = sizes.sizes
                // A state with no recorded size yields 0L, which is the packed zero size.
                val initialState = sizeMap.get(initial) as State<*>?
                val initialSize = if (initialState != null) (initialState.value as PackedSize).packed else 0L
                val targetState = sizeMap.get(segment.target()) as State<*>?
                if (targetState != null) {
                    targetSize = (targetState.value as PackedSize).packed
                }
                // When no transformer is set, or it returns null, the code falls through to the
                // default spring below.
                val transformer = (list as SizeSpec).transform.value as SizeTransformer?
                var spec: FiniteSpec?
                if (transformer != null) {
                    val from = PackedSize(initialSize)
                    val to = PackedSize(targetSize)
                    // The transformer gets both sizes wrapped as PackedSize, and its result must
                    // be a FiniteSpec or null.
                    spec = transformer.spec.invoke(from, to) as FiniteSpec?
                    if (spec != null) {
                        return spec
                    }
                }
                spec = Springs.spring(0.0f, 0.0f, null, 7)
                return spec
            }

            9 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as SectionKey).invoke(item)
            }

            10 -> {
                val index = (p1 as Number).toInt()
                val item = (list as ArrayList<*>).get(index)
                return (element as SectionKey).invoke(item)
            }

            11 -> {
                // Registers the seekable with the controller's registry and sets `active` to true
                // before returning the DisposeAction that carries both objects.
                val controller = element as SeekController
                val registry = controller.registry
                val seekable = list as Seekable
                registry.register(seekable)
                controller.active.value = true
                return DisposeAction(controller, 4, seekable)
            }

            12 -> {
                // With UNDISPATCHED, the job begins on the current thread and runs until its first
                // suspension before `launch` returns.
                val start = CoroutineStart.UNDISPATCHED
                val transition = list as TransitionModel
                val job = TransitionJob(transition, null)
                (element as CoroutineScope).launch(start = start, block = job)
                return EffectDisposal(1)
            }

            13 -> {
                val transition = element as TransitionModel
                // Adds the child transition and returns a DisposeAction holding both the parent
                // and the child.
                val children = transition.children
                val child = list as TransitionModel
                children.add(child)
                return DisposeAction(transition, 5, child)
            }

            14 -> {
                val transition = element as TransitionModel
                // Unlike cases 13 and 15, this case changes no collection. It only wraps the
                // transition and the pending animation.
                val pending = list as PendingAnimation
                return DisposeAction(transition, 6, pending)
            }

            15 -> {
                val transition = element as TransitionModel
                val animations = transition.animations
                val animation = list as ChildAnimation
                animations.add(animation)
                return DisposeAction(transition, 7, animation)
            }

            16 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as RowKey).invoke(item)
            }

            17 -> {
                val scope = p1 as ContentDraw
                // Content is drawn first, so the filled path appears on top of it.
                scope.drawContent()
                PathDrawing.drawPath(scope, (element as PathOutline).path, list as FillBrush, 0.0f, null, 60)
                return Unit
            }

            18 -> {
                val scope = p1 as ContentDraw
                scope.drawContent()
                // Same as case 17, except that the path is passed in directly instead of being
                // read from a PathOutline.
                PathDrawing.drawPath(scope, element as GraphicsPath, list as FillBrush, 0.0f, null, 60)
                return Unit
            }

            19 -> {
                // Removes this request from the queue. `p1` plays no part.
                val request = list as PendingRequest
                (element as RequestQueue).remove(request)
                return Unit
            }

            20 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as RowKey).invoke(item)
            }

            21 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as RowKey).invoke(item)
            }

            22 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as RowKey).invoke(item)
            }

            23 -> {
                val index = (p1 as Number).toInt()
                // Same index lookup as the other cases, but read from an ItemBuffer instead of a
                // List.
                val item = (list as ItemBuffer).get(index)
                return (element as RowKey).invoke(item)
            }

            24 -> {
                val index = (p1 as Number).toInt()
                val item = (list as ArrayList<*>).get(index)
                return (element as EntryKey).invoke(item)
            }

            25 -> {
                val index = (p1 as Number).toInt()
                val item = (list as List<*>).get(index)
                return (element as EntryKey).invoke(item)
            }

            26 -> {
                (element as RequestHolder).queue.cancelRequest(list as ScrollRequest)
                return Unit
            }

            27 -> {
                // Ends a drag. It adds the last pointer change to the tracker, reads the maximum
                // fling velocity from the drag node's view configuration, and computes velocity
                // per axis with that maximum.
                val change = p1 as PointerChange
                val tracker = element as VelocityRecorder
                VelocityTracking.addPointer(tracker, change)
                val local = Locals.viewConfiguration
                val node = list as DragNode
                val maxFling = (NodeLocals.currentValueOf(node, local) as ViewSettings).maximumFlingVelocity()
                // Both axes share the same maximum. A value of 0, a negative value or NaN fails
                // the positivity test and throws IllegalArgumentException.
                val maximumVelocity = FloatPairs.pack(maxFling, maxFling)
                if (!(VelocityUnits.x(maximumVelocity) > 0.0f) || !(VelocityUnits.y(maximumVelocity) > 0.0f)) {
                    Preconditions.throwIllegalArgument(
                        "maximumVelocity should be a positive value. You specified=" +
                            VelocityUnits.describe(maximumVelocity)
                    )
                }
                val maxX = VelocityUnits.x(maximumVelocity)
                val xTracker = tracker.xTracker
                val velocityX = xTracker.velocity(maxX)
                val maxY = VelocityUnits.y(maximumVelocity)
                val yTracker = tracker.yTracker
                val velocity = FloatPairs.pack(velocityX, yTracker.velocity(maxY))
                // Reset both axis trackers after reading the velocity
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastEventTime = 0L
                val events = node.events
                // The DragStop event is sent only when the node has an event channel. Otherwise
                // the computed velocity is dropped after the reset.
                if (events != null) {
                    val motion = GestureDefaults.motion
                    // NaN components become 0. For example, (NaN, 300) is sent as (0, 300).
                    val settled = FloatPairs.pack(
                        if (VelocityUnits.x(velocity).isNaN()) 0.0f else VelocityUnits.x(velocity),
                        if (!VelocityUnits.y(velocity).isNaN()) VelocityUnits.y(velocity) else fallback
                    )
                    events.offer(DragStop(settled))
                }
                return Unit
            }

            28 -> {
                // Routes one drag delta to a scroll handler along the node's orientation.
                val delta = (p1 as DragDelta).offset
                val node = list as ScrollNode
                // Reversing negates both components. A delta of (3, -5) becomes (-3, 5), and a
                // vertical node then uses 5.
                val scaled = Offsets.scale(if (node.reverseDirection) -1.0f else 1.0f, delta)
                val axis = node.orientation
                val motion = GestureDefaults.motion
                val amount: Float
                if (axis == Axis.Vertical) {
                    amount = Offsets.y(scaled)
                } else {
                    amount = Offsets.x(scaled)
                }
                val handler = element as ScrollDeltaHandler
                // Kind 0 hands the amount to a DeltaConsumer. Kind 1 stores the model's coerced
                // value in its FloatValue state, setting it rather than adding to it. Any other
                // kind calls the callback's `onDelta`.
                when (handler.kind) {
                    0 -> (handler.target as DeltaConsumer).consume(amount)
                    1 -> {
                        val model = handler.target as RangeModel
                        FloatValue.set(model.state as FloatValue, model.coerce(amount))
                    }
                    else -> (handler.target as DeltaCallback).onDelta.invoke(amount)
                }
                return Unit
            }

            else -> {
                // The fallback for every `type` outside 0–28. It treats `p1` as a drag delta for a
                // ScrollHost's scroller.
                val delta = (p1 as DragDelta).offset
                val axisDelta: Long
                // Builds the axis delta with Offsets.copy, using a different selector argument for
                // each axis.
                if ((list as Scroller).axis == Axis.Horizontal) {
                    axisDelta = Offsets.copy(delta, 0.0f, 1)
                } else {
                    axisDelta = Offsets.copy(delta, 0.0f, 2)
                }
                val scroller = (element as ScrollHost).scroller
                // The source is set before either path, so both the dispatch and performScroll
                // read the updated value.
                scroller.source = 1
                val dispatcher = scroller.nested
                // The nested dispatcher is used only when it exists and the scroll state is in
                // progress or settling. Otherwise the scroll is performed directly from the
                // current position.
                if (dispatcher != null && (scroller.state.inProgress() || scroller.state.settling())) {
                    dispatcher.dispatch(axisDelta, scroller.source, scroller.velocity)
                } else {
                    Scroller.performScroll(scroller, scroller.position, axisDelta, 1)
                }
                return Unit
            }
        }
    }
}
