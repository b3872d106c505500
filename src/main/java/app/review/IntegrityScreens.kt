/*
 * Provides the integrity Compose screens. The review and replay screens pass their content lambdas
 * to AppText.showBackScreen. A decision dialog checks the note when the outcome is uphold, and a
 * card summarises a signal timeline. Severity words are mapped to Accent levels. A line-based
 * response record is read and written: status code, two timestamps, a header count, then one
 * name:value line per header value. readResponse expects exactly the order that writeResponse
 * emits.
 */
package app.review

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import A0.o_2
import C7.E_2
import Q7.a_2
import Q7.n_2
import Z9.B_2
import Z9.C_2
import app.feature.Navigator
import app.ui.AppText
import app.ui.IntegrityReviewActions
import app.ui.IntegrityTimeline
import app.ui.JourneyContent
import app.ui.OrgContentLambda
import app.ui.OrgNavDestinations
import app.ui.PanelRenderer
import app.ui.ScoreFormatter
import app.ui.SessionTimelineContent
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.ButtonBar
import w0.P0_2
import z3.r_2
import z3.t_2

object IntegrityScreens
{
    @Composable
    fun IntegrityReviewScreen(navigator: Navigator)
    {
        // The title and two content lambdas are passed, and the nulls and false fill the remaining
        // positional arguments.
        AppText.showBackScreen(
            navigator,
            "Integrity review",
            null,
            false,
            {
                IntegrityReviewActions(navigator)
            },
            null,
            null,
            {
                OrgNavDestinations(navigator)
            }
        )
    }

    /** The decision dialog; upholding requires a note of at least 10 characters. */
    @Composable
    fun DecisionDialog(
        openLabel: a_2,
        navigateTo: n_2,
        outcomeLabel: String,
        showSanction: Boolean,
    )
    {
        // The state is remembered across recompositions and starts at "dismiss" with an empty
        // note, so no message shows at first.
        var selectedOutcome = remember { mutableStateOf("dismiss") }
        var note = remember { mutableStateOf("") }
        var selected = selectedOutcome.value
        var notedText = note.value
        // The message is non-null only when the outcome is "uphold" and o_2.c of the note is below
        // 10. Any other outcome yields null, whatever the note holds.
        var decisionText = if (selected == "uphold")
        {
            if (o_2.c(notedText) < 10)
            {
                "Add a note of at least 10 characters explaining what the evidence shows."
            } else
            {
                null
            }
        } else
        {
            null
        }

        val label = "Decide on $outcomeLabel"

        ButtonBar.show(label, openLabel, false)
        {
            // The state holders themselves are passed, so the content can change the outcome and
            // note and trigger recomposition of this dialog.
            JourneyContent(decisionText, showSanction, navigateTo, selectedOutcome, note)
        }
    }

    @Composable
    fun IntegrityReplayScreen(navigator: Navigator, kind: String, id: String)
    {
        AppText.showBackScreen(
            navigator,
            "Integrity replay",
            null,
            false,
            {
                PanelRenderer(navigator, kind, id)
            },
            null,
            null,
            {
                OrgContentLambda(kind, id)
            }
        )
    }

    /** A card with the signal timeline and a summary of its signal count, span and serious signals. */
    @Composable
    fun SignalTimeline(timeline: IntegrityTimeline)
    {
        // The track and marker colours come from the current P0_2.a value, and the accent colour
        // is fixed at the MEDIUM level.
        val colors = P0_2.a.current
        val trackColor = colors.B
        val accentColor = Accent.MEDIUM.color
        val markerColor = colors.w
        val duration = timeline.totalDurationMillis()
        val count = timeline.events.size
        val elapsed = ScoreFormatter.formatDuration(timeline.totalDurationMillis())

        val serious = timeline.events.count { event -> event.serious }

        // For example, 5 events with 2 marked serious give "Timeline of 5 signals over <elapsed>,
        // 2 serious".
        val summary = StringBuilder("Timeline of ").append(count).append(" signals over ").append(elapsed)
            .append(", ").append(serious).append(" serious").toString()

        AppCard.show(Modifier.fillMaxWidth())
        {
            SessionTimelineContent(summary, trackColor, timeline, duration, markerColor, accentColor)
        }
    }

    // Matching is exact and case-sensitive, so null, "High" or any unlisted word maps to NEUTRAL.
    fun parseSeverity(s: String?): Accent = when (s)
    {

        "low", "clean" -> Accent.LOW
        "medium", "review" -> Accent.MEDIUM
        "high", "serious" -> Accent.HIGH
        else -> Accent.NEUTRAL
    }

    fun readResponse(source: C_2): t_2
    {
        val statusLine: String = source.q(Long.MAX_VALUE)
        // A non-numeric status line makes toInt throw a NumberFormatException.
        val code: Int = statusLine.toInt()

        val sentAt = source.q(Long.MAX_VALUE).toLong()
        val receivedAt = source.q(Long.MAX_VALUE).toLong()
        val headers = LinkedHashMap<String, MutableList<String>>()
        // The count line sets how many header lines follow, and a count of 0 leaves the map empty.
        repeat(times = source.q(Long.MAX_VALUE).toInt())
        {
            val line = source.q(Long.MAX_VALUE)
            // The line is split at the first colon, so "Link: a:b" gives the name "Link" and the
            // value " a:b". The leading space is kept because only the name is trimmed.
            val index = line.indexOf(':')
            require(index != -1) { "Unexpected header: $line" }
            val name = line.substring(0, index).trim()
            val value = line.substring(index + 1)
            // Names are lowercased, so "Content-Type" and "content-type" merge into one list with
            // their values kept in reading order.
            headers.getOrPut(name.lowercase()) { ArrayList() }.add(value)
        }

        return t_2(
            code, sentAt, receivedAt, r_2(E_2.m(headers)), null,
            null
        )
    }

    fun writeResponse(response: t_2, sink: B_2)
    {
        // Each field is followed by a newline code so that readResponse can take it back as its
        // own line.
        sink.c(response.a.toLong())
        sink.u('\n'.code)
        sink.c(response.b)
        sink.u('\n'.code)
        sink.c(response.c)
        sink.u('\n'.code)
        val entries = response.d.a.entries
        // The count is the total number of values, not of names: a name with two values adds 2 and
        // writes two lines. This matches the one-value-per-line loop in readResponse.
        sink.c(entries.sumOf { it.value.size }.toLong())
        sink.u('\n'.code)
        for (entry in entries)
        {
            for (value in entry.value)
            {
                sink.R(entry.key)
                sink.R(":")
                sink.R(value)
                sink.u('\n'.code)
            }
        }
    }

    // Both fields are mutable and start as null, and nothing in this object assigns them.
    var appContext: Context? = null
    var cachedFlag: Boolean? = null

}
