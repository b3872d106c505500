/*
 * Provides one function object for two callers. Mode 0 writes a spoken competency percentage into
 * semantics; any other mode casts the receiver to a layer type and feeds it the progress state's
 * value and the fraction. Each public constructor fixes the mode together with the matching target
 * kind, so the casts inside invoke line up.
 */
package app.certify.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.fenlelix.onecareer.feature.certify.CompetencyScore

// Mode 0 labels a competency score for accessibility; mode 1 drives the bar's graphics layer.
class CompetencyBar private constructor(val mode: Int, val fraction: Float, val target: Any) : (Any) -> Unit {
    /**
     * A State target selects the layer mode, 1.
     */
    constructor(fraction: Float, progress: State<*>) : this(1, fraction, progress)

    /**
     * A score target selects the semantics mode, 0.
     */
    constructor(score: CompetencyScore, fraction: Float) : this(0, fraction, score)

    override fun invoke(receiver: Any) {
        when (mode) {
            // The fraction is rounded to a whole percent, e.g. 0.456 becomes "46 percent" after
            // the competency name.
            0 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription =
                    (target as CompetencyScore).competency + " " + Math.round(fraction * 100) + " percent"
            }
            else -> {
                val layer = receiver as e1.N_2
                // The state's value must be a Number, otherwise the cast throws.
                layer.g(((target as State<*>).value as Number).toFloat())
                // The fraction is scaled by 12, so 0.5 passes 6.0.
                layer.d(fraction * 12.0f)
            }
        }
    }
}
