/*
 * Walks a LayoutNode's modifier chain from its head, looking for the first LayoutModifierNode
 * among nodes whose kindSet has bit 8. Inside each matching entry, DelegatingNode delegates are
 * explored depth-first. A lone matching delegate is followed directly, while several go into an
 * EventQueue that NodeChainTraversal.pop drains. aggregateChildKindSet lets the walk skip the
 * chain entirely or stop early. findLayoutCoordinator requires a match and a non-null
 * measureScope, while findLayoutNode accepts only attached nodes and may return null.
 */
package app.jobs.ui

import coordinator.NodeCoordinatorResult
import events.EventQueue
import modifier.ModifierNode
import node.DelegatingNode
import node.LayoutModifierNode
import node.LayoutNode
import node.NodeChainTraversal

object NodeChainLookup {
    /**
     * Finds the first [LayoutModifierNode] in [layoutNode]'s modifier chain, descending into
     * delegating nodes, and wraps its node in a [NodeCoordinatorResult].
     * Only nodes whose kind set has bit 8 are visited.
     */
    fun findLayoutCoordinator(layoutNode: LayoutNode, isRendering: Boolean): NodeCoordinatorResult {
        val head = layoutNode.nodes.head as ModifierNode
        var result: LayoutModifierNode? = null
        // When the head's aggregateChildKindSet lacks bit 8 the scan never runs, and result stays
        // null.
        if ((head.aggregateChildKindSet and 8) != 0) {
            var entry: ModifierNode? = head
            chain@ while (entry != null) {
                if ((entry.kindSet and 8) != 0) {
                    var current: ModifierNode? = entry
                    // The queue is created only when some node has two or more matching delegates.
                    var stack: EventQueue? = null
                    while (current != null) {
                        // The labeled break ends both loops, so the first match in visiting order
                        // wins.
                        if (current is LayoutModifierNode) {
                            result = current
                            break@chain
                        }
                        if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate
                            // Only delegates with bit 8 are counted; others are passed over as the
                            // delegate.child links are followed.
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        // More than one matching delegate: queue them for later visits
                                        if (stack == null) {
                                            stack = EventQueue(arrayOfNulls<ModifierNode>(16))
                                        }
                                        // On the second match the first delegate, still held in
                                        // current, is queued before current is cleared. With
                                        // delegates A, B and C where only A and C match, the queue
                                        // holds A then C.
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With exactly one matching delegate, continue visits it at once
                            // without touching the queue.
                            if (count == 1) {
                                continue
                            }
                        }
                        // pop supplies the next queued node to visit; the walk inside this entry
                        // ends once current is null.
                        current = NodeChainTraversal.pop(stack)
                    }
                }
                // When the entry's aggregateChildKindSet lacks bit 8, the walk stops without
                // visiting entry.child.
                if ((entry.aggregateChildKindSet and 8) == 0) {
                    break
                }
                entry = entry.child
            }
        }
        // If no LayoutModifierNode was found, result!! throws NullPointerException, so callers
        // need a chain that contains one.
        val coordinator = (result!! as ModifierNode).coordinator
        // measureScope must already be set on layoutNode, or this throws.
        val measureScope = layoutNode.measureScope!!
        return NodeCoordinatorResult(
            nodeCoordinator = coordinator,
            isRendering = isRendering,
            layoutNode = layoutNode,
            measureScope = measureScope,
        )
    }

    /**
     * Find the first attached LayoutModifierNode in a [LayoutNode]'s modifier chain,
     * or null if there are none.
     */
    fun findLayoutNode(layoutNode: LayoutNode): LayoutModifierNode? {
        val head = layoutNode.nodes.head as ModifierNode
        var result: LayoutModifierNode? = null
        if ((head.aggregateChildKindSet and 8) != 0) {
            var entry: ModifierNode? = head
            chain@ while (entry != null) {
                if ((entry.kindSet and 8) != 0) {
                    var current: ModifierNode? = entry
                    var stack: EventQueue? = null
                    while (current != null) {
                        if (current is LayoutModifierNode) {
                            // An unattached match is skipped. Because of the else-if, any
                            // delegates it has are not explored, and the walk goes straight to
                            // pop.
                            if (current.isAttached) {
                                result = current
                                break@chain
                            }
                        } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        // More than one matching delegate: queue them for later visits
                                        if (stack == null) {
                                            stack = EventQueue(arrayOfNulls<ModifierNode>(16))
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
                            if (count == 1) {
                                continue
                            }
                        }
                        current = NodeChainTraversal.pop(stack)
                    }
                }
                if ((entry.aggregateChildKindSet and 8) == 0) {
                    break
                }
                entry = entry.child
            }
        }
        // Null when the chain holds no attached LayoutModifierNode among the nodes visited.
        return result
    }
}
