package app.tortevan

import kotlin.math.roundToInt

/** Applies one edited field, chosen by [slot], to [input] and hands the copy to [update]. */
class PathInputUpdater(
    private val update: (PathInput) -> Unit,
    private val input: PathInput,
    private val slot: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Slots: 0 delay, 1 name, 2 growth, 3 vol, 4 jump, any other success. The value's type
        // must match the slot, or the cast throws.
        when (slot) {
            // The Float is rounded to whole months, e.g. 4.6f becomes 5.0.
            0 -> update(input.copy(delayMonths = (it as Float).roundToInt().toDouble()))
            // Names are capped at 60 characters.
            1 -> update(input.copy(name = (it as String).take(60)))
            2 -> update(input.copy(growth = it as Double))
            3 -> update(input.copy(vol = it as Double))
            4 -> update(input.copy(jump = it as Double))
            else -> update(input.copy(success = it as Double))
        }
    }
}
