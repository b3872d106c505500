/*
 * Builds labels from a fixed CalendarUi snapshot: kind 0 gives a needs-action count, kind 1 gives
 * a "Previous" label and any other kind gives a "Next" label, both named after the current mode.
 */
package app.calendar

import A0.s_2
import java.util.Locale
import app.image.s3_2
import app.image.t3_2
import w0.T5_2
import w0.t2_2

class CalendarLabelContent(
    val state: CalendarUi,
    val kind: Int,
) : (s_2, Int) -> Unit {
    override fun invoke(p1: s_2, p2: Int) {
        val composer = p1
        val that = p2
        when (kind) {
            // This two-argument form tests mask 3: drawing is bypassed only when the low two bits
            // of p2 equal 2 and composer.C() is true.
            0 -> if ((that and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // Counts rows flagged needsAction that CalendarRows.isFinished does not report as
                // finished. For example, five flagged rows with two finished give "Needs action ·
                // 3".
                val needsAction = state.rows.count { item -> item.needsAction && !CalendarRows.isFinished(item) }
                T5_2.b(
                    "Needs action · $needsAction",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null,
                    composer,
                    0,
                    0,
                    131070,
                )
            }
            1 -> if ((that and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so a label
                // of "Week" yields "Previous week".
                t2_2.a(
                    s3_2.a(),
                    "Previous " + state.mode.label.lowercase(Locale.ROOT),
                    null,
                    0L,
                    composer,
                    0,
                    12,
                )
            }
            else -> if ((that and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                t2_2.a(
                    t3_2.a(),
                    "Next " + state.mode.label.lowercase(Locale.ROOT),
                    null,
                    0L,
                    composer,
                    0,
                    12,
                )
            }
        }
    }
}
