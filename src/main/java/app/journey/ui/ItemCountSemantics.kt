/*
 * Builds a spoken summary from a numeric prefix and an item count, and applies it to the semantics
 * receiver.
 */
package app.journey.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ItemCountSemantics(
    private val prefix: Int,
    private val count: Int,
) : Function1<SemanticsPropertyReceiver?, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver?) {
        // A count of 1 gives "item" and any other count gives "items", e.g. "5, 3 items. Open this
        // year's files."
        val n = if (count == 1) "" else "s"
        s1.u_2.e(
            semantics as SemanticsPropertyReceiver,
            "$prefix, $count item$n. Open this year's files."
        )
    }
}
