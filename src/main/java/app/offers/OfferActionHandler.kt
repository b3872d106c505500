/*
 * Adapts one two-argument callback into a one-argument function. Kinds 0 to 3 each format one
 * money field of an OfferSummary with its currency through valueOrDash. Any other kind forwards a
 * picked file's bytes and name.
 */
package app.offers

import app.campaigns.valueOrDash
import app.files.PickedFile

// Shares one callback between several handlers; [kind] selects which one runs.
class OfferActionHandler(
    private val callback: (Any?, Any?) -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * An argument of the wrong type for the kind fails the cast and throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val summary = arg as OfferSummary
            valueOrDash(callback, summary.salary, summary.currency)
        }
        1 -> {
            val summary = arg as OfferSummary
            valueOrDash(callback, summary.bonus, summary.currency)
        }
        2 -> {
            val summary = arg as OfferSummary
            valueOrDash(callback, summary.equity, summary.currency)
        }
        3 -> {
            val summary = arg as OfferSummary
            valueOrDash(callback, summary.signingBonus, summary.currency)
        }
        else -> {
            val file = arg as PickedFile?
            if (file != null) {
                callback(file.bytes, file.fileName)
            }
            // A null file skips the callback, and this branch returns Unit, dropping any callback
            // result.
            Unit
        }
    }
}
