package app.velvidor

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Stores an edited value under the request's id: as text ([kind] 0) or as a number. */
class FieldSaver(
    private val target: SnapshotStateMap<String, Any>,
    private val request: RevealRequest,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a String. Any other value throws a ClassCastException.
                val s = value as String
                target.put(request.id, s)
            }
            else -> {
                // Fractions are cut toward zero, so 2.9 is stored as 2. A value already stored
                // under the same id is replaced.
                val integer = (value as Number).toInt()
                target.put(request.id, integer)
            }
        }
    }
}
