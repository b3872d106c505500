package app.journey.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Sets the content description "[total], N item(s). Open this year's files." */
class ItemCountSemantics(
    val total: Int,
    val itemCount: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Only exactly one item drops the "s": 1 gives "1 item", 0 gives "0 items".
        val suffix = if (itemCount == 1) "" else "s"
        // total 2019 and 3 items give "2019, 3 items. Open this year's files."
        receiver.contentDescription = "" + total + ", " + itemCount + " item" + suffix + ". Open this year's files."
    }
}
