/*
 * A single Function1 whose branch is chosen by variant, with i as the one captured number that
 * each branch uses. The branches build a JSON record for an audio file, map a calendar event to a
 * time range, set accessibility descriptions, render PDF pages to bitmaps, word a retention
 * message, update a schedule state or draw a rounded rectangle. Any variant above 8 takes the
 * drawing branch. p1 must have the type the chosen branch casts to.
 */
package app.assess

import androidx.compose.ui.semantics.contentDescription
import app.hiring.ScheduleUiState
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal class MultiLambda(
    private val i: Int,
    private val variant: Int,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    override operator fun invoke(p1: kotlin.Any?): kotlin.Any? {
        when (variant) {
            0 -> {
                val path = p1 as kotlin.String
                return buildJsonObject {
                    put("file", JsonPrimitive(path))
                    // i goes under the seconds key, while text stays JSON null with
                    // transcript_source set to none.
                    put("seconds", JsonPrimitive(i))
                    put("text", JsonNull)
                    put("transcript_source", JsonPrimitive("none"))
                }
            }
            1 -> {
                val event = p1 as app.calendar.CalendarEvent
                // An unparsable start makes the function return null instead of a range.
                val start = app.calendar.EventTimes.parse(event.startsAt)?.toEpochMilli() ?: return null
                // Without an end, i counts as minutes: start 0 and i 30 give end 1,800,000, and
                // the max below keeps every range at least one minute long.
                val end = event.endsAt?.let { app.calendar.EventTimes.parse(it) }?.toEpochMilli() ?: (start + i * 60_000L)
                return app.calendar.TimeRange(start, kotlin.math.max(end, start + 60_000L), event.id)
            }
            2 -> {
                val action = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                action.contentDescription = "Mood ${i + 1} of 5"
                return kotlin.Unit
            }
            3 -> {
                val action = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                action.contentDescription = "Profile $i percent complete"
                return kotlin.Unit
            }
            4 -> {
                val action = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // i of 1 gives "1 star", and any other count, 0 included, takes the plural.
                action.contentDescription = "$i star${if (i != 1) "s" else ""}"
                return kotlin.Unit
            }
            5 -> {
                val renderer = p1 as android.graphics.pdf.PdfRenderer
                // At most i pages are rendered, and fewer when the document is shorter.
                return ((0 until kotlin.math.min(renderer.pageCount, i)).map { index ->
                    renderer.openPage(index).use { page ->
                        val width = 900
                        // The height keeps the page's aspect ratio at a fixed width of 900: a 612
                        // by 792 page gives 1164, and the height is never below 1.
                        val height = kotlin.math.max((page.height * (width.toFloat() / page.width)).toInt(), 1)
                        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                        // -1 is opaque white as an ARGB int, so transparent page areas come out
                        // white.
                        bitmap.eraseColor(-1)
                        page.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap
                    }
                })
            }
            6 -> {
                val dueNow = p1 as kotlinx.serialization.json.JsonObject
                // A missing due_now counts as 0; with i 30 and one removed, the text ends "1 older
                // recording is removed in tonight's clean-up."
                val removed = app.campaigns.JsonFields.getInt("due_now", dueNow) ?: 0
                return "Recordings are now kept $i days." +
                    (if (removed > 0) " $removed older recording${if (removed == 1) " is" else "s are"} removed in tonight's clean-up." else "")
            }
            7 -> {
                val action = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                action.contentDescription = "$i percent of invitations delivered"
                return kotlin.Unit
            }
            8 -> {
                var result: ScheduleUiState = p1 as ScheduleUiState
                // Setting a new duration also empties slots.
                result = result.copy(duration = i, slots = emptyList())
                return result
            }
            else -> {
                val draw = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val palette = app.tortevan.DateFormatter.palette
                // i % 3 cycles through the first three palette colours, so i 4 uses palette[1].
                draw.drawRoundRect(color = palette[i % 3], cornerRadius = androidx.compose.ui.geometry.CornerRadius(6f))
                return kotlin.Unit
            }
        }
    }
}
