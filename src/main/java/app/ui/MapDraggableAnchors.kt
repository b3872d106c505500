/*
 * Maps keys to anchor positions and answers nearest-anchor queries. closestKey measures plain
 * distance, while closestKeyDirectional counts only anchors on the side given by direction. Both
 * make one pass over the entries and return null for an empty map. Equality and hashing depend
 * only on the map.
 */
package app.ui

import kotlin.math.abs

public class MapDraggableAnchors(public val anchors: Map<Any?, Float>) {

    public fun closestKey(position: Float): Any? {
        var closestKey: Any?
        var minDistance: Float?

        with(anchors) {
            var entry: Map.Entry<Any?, Float>? = null
            minDistance = null
            for (temp in entries) {
                if (minDistance == null) {
                    minDistance = abs(position - temp.value.toFloat())
                    entry = temp
                } else {
                    val tempDistance = abs(position - temp.value.toFloat())
                    // Only a strictly smaller distance replaces the current best, so on a tie the
                    // earlier entry in iteration order wins. For example, anchors A=0 and B=10 at
                    // position 5 return A.
                    if (minDistance!!.compareTo(tempDistance) > 0) {
                        minDistance = tempDistance
                        entry = temp
                    }
                }
            }
            closestKey = entry?.key
        }
        return closestKey
    }

    public fun closestKeyDirectional(position: Float, direction: Boolean): Any? {
        var closestKey: Any?
        var minDistance: Float?

        // Anchors on the wrong side of the position count as infinitely far away.
        fun selectDirectionalDistance(anchor: Float): Float {
            // For example, with direction true, position 5 and anchors 3 and 8, the distances are
            // infinity and 3, so the key for 8 is returned. If every anchor is on the wrong side,
            // all distances tie at infinity and the first entry is returned.
            val distance = if (direction) anchor - position else position - anchor
            return if (distance < 0) Float.POSITIVE_INFINITY else distance
        }

        with(anchors) {
            var entry: Map.Entry<Any?, Float>? = null
            minDistance = null
            for (temp in entries) {
                if (minDistance == null) {
                    minDistance = selectDirectionalDistance(temp.value.toFloat())
                    entry = temp
                } else {
                    val tempDistance = selectDirectionalDistance(temp.value.toFloat())
                    if (minDistance!!.compareTo(tempDistance) > 0) {
                        minDistance = tempDistance
                        entry = temp
                    }
                }
            }
            closestKey = entry?.key
        }
        return closestKey
    }

    /**
     * Both lookups return NaN instead of null: minAnchor does so for an empty map and positionOf
     * does so for an absent key.
     */
    public fun minAnchor(): Float = anchors.values.minOfOrNull { it.toFloat() } ?: Float.NaN

    public fun positionOf(key: Any?): Float = anchors[key] ?: Float.NaN

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors) return false
        return anchors == other.anchors
    }

    /**
     * Hashing only anchors keeps hashCode consistent with equals.
     */
    public override fun hashCode(): Int = anchors.hashCode() * 31

    public override fun toString(): String = "MapDraggableAnchors($anchors)"
}
