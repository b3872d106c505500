/*
 * Draws one of five section fragments chosen by kind from a captured list: a join-request header
 * with its count, fee discount chips, up to four calendar dots, a photo quality warning with one
 * bullet per item, or an actionable header with its count. Each call receives a scope, a Composer
 * and change bits, and skips when the composer allows it and the bits show nothing changed. Items
 * are cast per kind, so the list must hold the type that kind expects.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.assess.FeeDiscount
import com.fenlelix.onecareer.feature.calendar.CalRow
import app.calendar.CalRows
import app.calendar.CalendarScreen
import app.ui.components.ChipFlow
import app.ui.components.OcScreen
import app.ui.tone.LabelColor

class SectionRenderer(
    val kind: Int,
    val items: List<*>,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p1 is the content scope and goes unused; p2 is the Composer and p3 the caller's change bits.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Bit 16 set with bit 1 clear means the scope is unchanged. For example, changed
                // 16 gives 16 and 0x11 = 16, so a skipping composer jumps to the group end.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the list size, so three requests read "Asking to join · 3".
                    SectionHeader("Asking to join · ${items.size}", null, null, composer, 0, 6)
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in items) {
                        val feeDiscount = item as FeeDiscount

                        // Example: label Early with pct 10 gives the chip text "Early −10%"; the
                        // sign is a minus character, not a hyphen.
                        ChipFlow.chip(
                            "${feeDiscount.label} −${feeDiscount.pct}%",
                            LabelColor.Success,
                            null,
                            composer,
                            48,
                            4,
                        )
                    }
                }
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One dot per calendar row, at most four.
                    for (r in items.take(4)) {
                        r as CalRow

                        // Each dot is 7 dp square.
                        val modifier = Modifier.size(7.dp)

                        // The color comes from the row's group and is looked up for each dot.
                        val color = CalendarScreen.groupColor(r.grp, composer)

                        // Muted rows pass 0.4 together with the group color, and the other rows
                        // pass 1.0.
                        e0.s_2.a(
                            modifier.background(
                                T0.u_2.b(if (CalRows.isMuted(r)) 0.4f else 1.0f, color),
                                l0.e_2.a,
                            ),
                            composer,
                            0,
                        )
                    }
                }
            }

            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    w0.T5_2.b(
                        "Some photos may be hard to read",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer.consume(w0.B6_2.a).i,
                        composer, 6, 0, 65534,
                    )

                    // The bullet loop sits in its own group because its length varies with the
                    // list, which keeps the slot position of the closing text stable.
                    composer.startReplaceGroup(425738313)
                    for (s in items) {
                        // Each item is shown through its string form, so any element type is
                        // accepted here.
                        w0.T5_2.b(
                            "• $s",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer.consume(w0.B6_2.a).l,
                            composer, 0, 0, 65534,
                        )
                    }
                    composer.endReplaceGroup()

                    w0.T5_2.b(
                        "You can go back and retake them, or send anyway.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer.consume(w0.B6_2.a).l,
                        composer, 6, 0, 65534,
                    )
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Follows the same count pattern as the join header; two items give
                    // "Actionable · 2".
                    OcScreen.sectionTitle("Actionable · ${items.size}", null, null, composer, 0, 6)
                }
            }
        }
    }
}
