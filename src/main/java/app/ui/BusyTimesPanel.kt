/*
 * Draws a panel of upcoming busy periods from an Availability. Mode 0 emits the panel's texts, and
 * any other mode wraps a fresh mode-0 instance in a full-width OcPanel. The content shows a title,
 * a free message when nothing is busy, up to eight entries with start and end times, a count of
 * the rest, and the candidate's time zone when one is known. Times use the date format resolved
 * from the ShellState, and end times are converted into the given zone.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.panel.OcPanel
import app.action.ShellState
import app.display.DateTimeUtils
import java.time.ZoneId

/**
 * Composable lambda bodies of the busy-times panel; [dispatchMode] 0 is the panel content,
 * any other value is the list item that wraps it in an [OcPanel].
 */
class BusyTimesPanel(val model: Availability, val clock: ShellState, val zone: ZoneId, val dispatchMode: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (dispatchMode) {
            0 -> {
                val `$composer` = p2 as Composer
                val `$changed` = (p3 as Number).toInt()
                // When the changed flags masked with 0x11 equal 16 and the composer allows
                // skipping, the whole body is skipped and the previous output is kept.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val titleStyle = `$composer`.consume(LocalTypography).titleSmall
                    Text(
                        "Busy in the next 10 days", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, `$composer`, 6, 0, 65534,
                    )
                    // Each conditional or looped part sits in its own replace group, so its texts
                    // can appear or vanish without shifting the others.
                    `$composer`.startReplaceGroup(-703749732)
                    if (model.busy.isEmpty()) {
                        Text(
                            "Everyone looks free.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, `$composer`.consume(LocalTypography).bodySmall, `$composer`, 6, 0,
                            65534,
                        )
                    }
                    `$composer`.endReplaceGroup()
                    `$composer`.startReplaceGroup(-703745022)
                    val busy = model.busy
                    // At most eight entries are shown. For example, 11 busy periods give eight
                    // lines and then "+ 3 more".
                    for (b in busy.take(8)) {
                        val who = b.who
                        // The start is formatted from the raw value. The end is parsed as an
                        // instant and converted to the zone, and only its time is shown. An end
                        // that fails to parse gives an empty string, so the line ends at the dash.
                        val startStr = formatDateTime(b.start, clock.resolveDateFormat())
                        val endInstant = DateTimeUtils.parseInstant(b.end)
                        val endTime =
                            endInstant
                                ?.atZone(zone)
                                ?.toLocalTime()
                                ?.let { DateTimeUtils.formatTime(it, clock.resolveDateFormat()) }
                                ?: ""
                        Text(
                            "\u2022 $who: $startStr \u2013 $endTime", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, `$composer`.consume(LocalTypography).bodySmall, `$composer`, 0,
                            0, 65534,
                        )
                    }
                    `$composer`.endReplaceGroup()
                    `$composer`.startReplaceGroup(-703735807)
                    // Counts against the same busy list the loop read, so the shown lines plus the
                    // remainder equal its size.
                    if (busy.size > 8) {
                        Text(
                            "+ " + (busy.size - 8) + " more", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, `$composer`.consume(LocalTypography).labelSmall, `$composer`, 0, 0,
                            65534,
                        )
                    }
                    `$composer`.endReplaceGroup()
                    val tz = model.candidateTz
                    // The time-zone line appears only when candidateTz is set, with 4dp of padding
                    // above it.
                    if (tz != null) {
                        val text = "Candidate's time zone: " + tz + " (they see times in their zone)"
                        val tzStyle = `$composer`.consume(LocalTypography).labelSmall
                        Text(
                            text, Modifier.padding(top = 4.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, tzStyle, `$composer`, 48, 0, 65532,
                        )
                    }
                }
                return Unit
            }

            else -> {
                val `$composer` = p2 as Composer
                val `$changed` = (p3 as Number).toInt()
                // Same skip rule as mode 0.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Remembers a new mode-0 instance with the same model, clock and zone as the
                    // panel's content.
                    OcPanel(
                        Modifier.fillMaxWidth(1.0f),
                        null,
                        0L,
                        0.0f,
                        rememberComposableLambda(-1761913583, true, BusyTimesPanel(model, clock, zone, 0), `$composer`),
                        `$composer`,
                        24582,
                        14,
                    )
                }
                return Unit
            }
        }
    }
}
