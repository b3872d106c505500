/*
 * Runs one argument-free action, chosen by kind, against the bound receiver. Most kinds call back
 * on a Navigator, reload or retry an ApplicationDetailStore, load or reset a VelviDorRepository,
 * or update contact-lookup and assessment state. Kind 3 drains a FocusInvalidationManager in three
 * ordered phases that share its sets. First, invalidated focus-properties nodes collect the focus
 * targets at and beneath them. Next, invalidated focus-event nodes either receive a state at once
 * or mark a collected target for later dispatch. Last, every collected target is refreshed and
 * dispatches events, and each set is cleared once its phase ends.
 */
package app.feedback

import androidx.compose.ui.focus.b_2
import androidx.lifecycle.viewModelScope
import applications.ui.ApplicationDetailStore
import app.assess.AssessViewModel
import focus.FocusEventDispatch
import focus.FocusEventNode
import focus.FocusInvalidationManager
import focus.FocusPropertiesNode
import focus.FocusStatus
import focus.FocusTargetNode
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lookup.ContactLookupJob
import lookup.ContactLookupUiState
import lookup.ContactLookupViewModel
import modifier.ModifierNode
import app.feature.Navigator
import node.DelegatingNode
import node.NodeTraversal
import app.velvidor.VelviDorRepository
import ui.Errors
import vector.NodeVector

/** A bound function reference without arguments; [kind] selects the function that runs. */
class FocusNodeDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * Every branch casts receiver to the type its kind expects, so a receiver of another type
     * throws ClassCastException. Any kind outside 0 to 28 falls to the final branch, which marks a
     * pending camera permission on an AssessViewModel.
     */
    override fun invoke() {
        when (kind) {
            // Kinds 0, 1, 2, 5, 6, 8, 11, 12, 14, 18 and 23 to 28 all do the same thing: call
            // back() on a Navigator receiver.
            0 -> (receiver as Navigator).back()
            1 -> (receiver as Navigator).back()
            2 -> (receiver as Navigator).back()
            3 -> {
                // The phase order matters. The event phase looks up targets gathered by the
                // properties phase, and the target phase reads invalidatedTargets, which only the
                // event phase fills.
                val manager = receiver as FocusInvalidationManager
                val propertiesNodes = manager.focusPropertiesNodes
                val propertiesElements = propertiesNodes.elements
                val propertiesMetadata = propertiesNodes.metadata
                // Index of the last metadata group to scan. With a metadata array of 3 words this
                // is 1, so groups 0 and 1 are read; with fewer than 2 words it is negative and the
                // whole scan is skipped.
                val propertiesLast = propertiesMetadata.size - 2
                val targetNodes = manager.focusTargetNodes
                // Collect the focus targets (node kind bit 0x400) in and below each invalidated focus-properties node.
                if (propertiesLast >= 0) {
                    var group = 0
                    while (true) {
                        // Eight one-byte slot markers are packed in this word, with slot 0 in the
                        // lowest byte. Shifting right by 8 after each slot brings the next marker
                        // into the low byte.
                        var slots = propertiesMetadata[group]
                        // Skip metadata groups without any full slot.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Every group before the last yields 8 slots and the last yields 7.
                            // For last = 2, group 0 gives 0 - 2 = -2, inverted 1, shifted 0, so 8.
                            // Group 2 gives 0, inverted -1, shifted 1, so 7.
                            val slotCount = 8 - ((group - propertiesLast).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A marker below 0x80 (high bit clear) means the slot holds an
                                // element; markers with the high bit set are passed over.
                                if ((slots and 0xFFL) < 0x80L) {
                                    // The element sits at group * 8 + slot, so group 2, slot 3
                                    // reads index 19.
                                    val node = propertiesElements[(group shl 3) + slot] as FocusPropertiesNode as ModifierNode
                                    val self = node.node
                                    // A detached properties node contributes nothing: neither it
                                    // nor anything below it is visited.
                                    if (self.isAttached) {
                                        // First walk: the node itself and, through delegating
                                        // nodes, every delegate whose kindSet has bit 0x400. The
                                        // stack is allocated only when some node has two or more
                                        // such delegates.
                                        var stack: NodeVector<ModifierNode>? = null
                                        var current: ModifierNode? = self
                                        while (current != null) {
                                            if (current is FocusTargetNode) {
                                                // Collected targets are the ones the final phase
                                                // refreshes, and the event phase checks membership
                                                // against them.
                                                targetNodes.add(current)
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                var delegate = current.delegate
                                                var found = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        // The first matching delegate simply replaces
                                                        // current. From the second match on, current is
                                                        // pushed and set to null, then each further delegate
                                                        // is pushed. So with matching delegates A, B and C,
                                                        // the stack ends up holding A, B and C and current
                                                        // is null.
                                                        if (++found == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one match, the walk continues from
                                                // that delegate without touching the stack. With no
                                                // match or several, it falls through and takes the
                                                // next pending node.
                                                if (found == 1) {
                                                    continue
                                                }
                                            }
                                            // The walk ends when pop yields null.
                                            current = NodeTraversal.pop(stack)
                                        }
                                        // Second walk: the node's descendants, stopping in each
                                        // branch at the nearest node that carries bit 0x400.
                                        // Reaching this point with a detached node throws
                                        // IllegalStateException.
                                        val root = node.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Pending branches to visit, starting from a 16-slot array
                                        // for each properties node.
                                        val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = root.child
                                        // When the node has no child in its own chain,
                                        // NodeTraversal.addChildren seeds the stack from root;
                                        // otherwise the walk starts at root's next node.
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            // Taking from the end makes the stack last-in
                                            // first-out, so branches are explored depth-first.
                                            val top = branches.removeAt(branches.size - 1)
                                            // Nothing from this node down its chain carries bit
                                            // 0x400, so the chain is skipped and its children are
                                            // queued instead.
                                            if ((top.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, top)
                                                continue
                                            }
                                            // Walk along the chain to the first node with bit
                                            // 0x400 and visit it and its matching delegates as in
                                            // the first walk. The loop then breaks, so nodes after
                                            // that one in the chain, and those below it, are never
                                            // reached.
                                            var branch: ModifierNode? = top
                                            while (branch != null) {
                                                if ((branch.kindSet and 0x400) != 0) {
                                                    var childStack: NodeVector<ModifierNode>? = null
                                                    var child: ModifierNode? = branch
                                                    while (child != null) {
                                                        if (child is FocusTargetNode) {
                                                            targetNodes.add(child)
                                                        } else if ((child.kindSet and 0x400) != 0 && child is DelegatingNode) {
                                                            var delegate = child.delegate
                                                            var found = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++found == 1) {
                                                                        child = delegate
                                                                    } else {
                                                                        if (childStack == null) {
                                                                            childStack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                        }
                                                                        if (child != null) {
                                                                            childStack.add(child)
                                                                            child = null
                                                                        }
                                                                        childStack.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (found == 1) {
                                                                continue
                                                            }
                                                        }
                                                        child = NodeTraversal.pop(childStack)
                                                    }
                                                    break
                                                }
                                                branch = branch.child
                                            }
                                        }
                                    }
                                }
                                // Moves the next slot's marker into the low byte.
                                slots = slots shr 8
                            }
                            // Only the last group has fewer than 8 slots, so this ends the scan
                            // after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Covers the case where the last group had no full slot and so never
                        // reached the check above.
                        if (group == propertiesLast) {
                            break
                        }
                        group++
                    }
                }
                // Cleared once all its nodes are processed; the emptiness check at the end relies
                // on this.
                propertiesNodes.clear()
                val eventNodes = manager.focusEventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val eventLast = eventMetadata.size - 2
                // Targets that an event node defers to the final phase instead of receiving a
                // state now.
                val invalidatedTargets = manager.invalidatedTargetNodes
                // Send each focus-event node the state of the focus targets it observes.
                if (eventLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        // Same group-and-slot scan as the properties phase, this time over the
                        // focus-event nodes.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - eventLast).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xFFL) < 0x80L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as FocusEventNode
                                    val node = eventNode as ModifierNode
                                    val self = node.node
                                    val attached = self.isAttached
                                    val inactive = FocusStatus.Inactive
                                    // A detached event node is told Inactive at once, without
                                    // looking for targets.
                                    if (!attached) {
                                        eventNode.onFocusEvent(inactive)
                                    } else {
                                        // multipleTargets turns true at the second target found.
                                        // requiresUpdate turns false once any observed target is
                                        // already collected. lastTarget holds the most recent
                                        // target seen.
                                        var multipleTargets = false
                                        var requiresUpdate = true
                                        var lastTarget: FocusTargetNode? = null
                                        var stack: NodeVector<ModifierNode>? = null
                                        var current: ModifierNode? = self
                                        while (current != null) {
                                            if (current is FocusTargetNode) {
                                                if (lastTarget != null) {
                                                    multipleTargets = true
                                                }
                                                // A collected target will be refreshed in the final
                                                // phase. Marking it here makes that phase dispatch
                                                // even if the target's state does not change, and it
                                                // stops this event node from receiving a state
                                                // directly.
                                                if (targetNodes.contains(current)) {
                                                    invalidatedTargets.add(current)
                                                    requiresUpdate = false
                                                }
                                                lastTarget = current
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                var delegate = current.delegate
                                                var found = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++found == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (found == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(stack)
                                        }
                                        // Same descendant walk as in the properties phase, except
                                        // that targets are tallied rather than collected.
                                        val root = node.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                        val firstChild = root.child
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val top = branches.removeAt(branches.size - 1)
                                            // For a subtree without bit 0x400, its children are
                                            // queued; the else branch takes the place of the
                                            // continue used in the properties phase.
                                            if ((top.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, top)
                                            } else {
                                                var branch: ModifierNode? = top
                                                while (branch != null) {
                                                    if ((branch.kindSet and 0x400) != 0) {
                                                        var childStack: NodeVector<ModifierNode>? = null
                                                        var child: ModifierNode? = branch
                                                        while (child != null) {
                                                            if (child is FocusTargetNode) {
                                                                if (lastTarget != null) {
                                                                    multipleTargets = true
                                                                }
                                                                if (targetNodes.contains(child)) {
                                                                    invalidatedTargets.add(child)
                                                                    requiresUpdate = false
                                                                }
                                                                lastTarget = child
                                                            } else if ((child.kindSet and 0x400) != 0 && child is DelegatingNode) {
                                                                var delegate = child.delegate
                                                                var found = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++found == 1) {
                                                                            child = delegate
                                                                        } else {
                                                                            if (childStack == null) {
                                                                                childStack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                            }
                                                                            if (child != null) {
                                                                                childStack.add(child)
                                                                                child = null
                                                                            }
                                                                            childStack.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (found == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            child = NodeTraversal.pop(childStack)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.child
                                                }
                                            }
                                        }
                                        // No targets found sends Inactive. Exactly one sends that
                                        // target's focusState, and two or more ask
                                        // FocusEventDispatch.focusStateOf for the state. All of
                                        // this is skipped if any found target was collected, even
                                        // when the others were not.
                                        if (requiresUpdate) {
                                            eventNode.onFocusEvent(
                                                if (multipleTargets) {
                                                    FocusEventDispatch.focusStateOf(eventNode)
                                                } else {
                                                    lastTarget?.focusState ?: inactive
                                                }
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == eventLast) {
                            break
                        }
                        group++
                    }
                }
                // Cleared once all event nodes are processed.
                eventNodes.clear()
                // Refresh every collected focus target and dispatch events where its state changed.
                val targetElements = targetNodes.elements
                val targetMetadata = targetNodes.metadata
                val targetLast = targetMetadata.size - 2
                // Same group-and-slot scan as above, this time over the collected focus targets.
                if (targetLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - targetLast).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xFFL) < 0x80L) {
                                    val target = targetElements[(group shl 3) + slot] as FocusTargetNode
                                    // Detached targets are skipped without refreshing or
                                    // dispatching.
                                    if (target.isAttached) {
                                        // Read before invalidateFocus so that any change it causes
                                        // can be detected.
                                        val previousState = target.focusState
                                        target.invalidateFocus()
                                        // Dispatches on a state change, or when an event node
                                        // deferred to this target. For example, a target whose
                                        // state stays the same still dispatches if an event node
                                        // marked it.
                                        if (previousState != target.focusState || invalidatedTargets.contains(target)) {
                                            FocusEventDispatch.dispatchFocusEvents(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == targetLast) {
                            break
                        }
                        group++
                    }
                }
                // Both sets are emptied before the callback runs.
                targetNodes.clear()
                invalidatedTargets.clear()
                // Runs only after all three phases and the clears.
                manager.onNodesInvalidated.invoke()
                // Each set was cleared after its phase, so any entry found here was added after
                // that clear during this pass. In that case Errors.throwIllegalState is called
                // with a message naming the set.
                if (!propertiesNodes.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusTarget nodes")
                }
            }
            4 -> {
                val focusOwner = receiver as b_2
                // Invokes the receiver's c only while f reports FocusStatus.Inactive; any other
                // state does nothing.
                if (focusOwner.f.focusState == FocusStatus.Inactive) {
                    focusOwner.c.invoke()
                }
            }
            5 -> (receiver as Navigator).back()
            6 -> (receiver as Navigator).back()
            // Kind 7 reloads the detail store; kinds 9 and 10 both retry it.
            7 -> (receiver as ApplicationDetailStore).reload()
            8 -> (receiver as Navigator).back()
            9 -> (receiver as ApplicationDetailStore).retry()
            10 -> (receiver as ApplicationDetailStore).retry()
            11 -> (receiver as Navigator).back()
            12 -> (receiver as Navigator).back()
            // Kinds 13 and 17 load the repository; kinds 15, 16, 19 and 20 reset it.
            13 -> (receiver as VelviDorRepository).load()
            14 -> (receiver as Navigator).back()
            15 -> (receiver as VelviDorRepository).reset()
            16 -> (receiver as VelviDorRepository).reset()
            17 -> (receiver as VelviDorRepository).load()
            18 -> (receiver as Navigator).back()
            19 -> (receiver as VelviDorRepository).reset()
            20 -> (receiver as VelviDorRepository).reset()
            21 -> {
                val viewModel = receiver as ContactLookupViewModel
                val state = viewModel.state
                // The query is read before the state is replaced with a fresh
                // ContactLookupUiState. That way the relaunched lookup uses the previous query
                // while the rest of the state starts over.
                val query = state.value.query
                state.value = ContactLookupUiState()
                viewModel.viewModelScope.launch(block = ContactLookupJob(viewModel, query, null))
            }
            // Clears only the error and keeps every other field of the state.
            22 -> (receiver as ContactLookupViewModel).state.update { it.copy(error = null) }
            23 -> (receiver as Navigator).back()
            24 -> (receiver as Navigator).back()
            25 -> (receiver as Navigator).back()
            26 -> (receiver as Navigator).back()
            27 -> (receiver as Navigator).back()
            28 -> (receiver as Navigator).back()
            else -> (receiver as AssessViewModel).uiState.update { it.copy(pendingPermission = "camera") }
        }
    }
}
