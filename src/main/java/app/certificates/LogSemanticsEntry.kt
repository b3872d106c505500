/*
 * Sets an accessibility content description comparing the logged value with the total. For
 * example, unit "hours" yields the two formatted amounts joined as "X of Y hours logged".
 */
package app.certificates

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class LogSemanticsEntry(
    private val value: Double,
    private val total: Double,
    private val unit: String,
) {
    operator fun invoke(entry: SemanticsPropertyReceiver) {
        entry.contentDescription =
            "${AmountFormatter.formatValue(value)} of ${AmountFormatter.formatValue(total)} $unit logged"
    }
}
