/*
 * Creates a new mutable state from the overview's block value. Kind 0 holds whether it equals
 * "window_closed"; other kinds hold the matching reason string.
 */
package app.assess

import androidx.compose.runtime.mutableStateOf
import com.fenlelix.onecareer.feature.assess.AssessOverview

private class BlockStatusLabel(
    private val overview: AssessOverview,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> mutableStateOf(overview.block == "window_closed")
        else -> mutableStateOf(if (overview.block == "window_closed") "late_join" else "accommodation")
    }
}
