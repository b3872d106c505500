/*
 * Packs several unrelated UI callbacks into one single-argument function, and kind picks which one
 * runs. The fields payload, value and target hold the objects captured for that case, and p1 is
 * the runtime argument. Kinds 0 and 4 fill a lazy list, 1 and 2 pass captured images to the
 * verification view model, and 3 asks the assistant with journey context. Any other kind decodes a
 * picked image Uri into bitmap state. Every branch casts the fields to fixed types, so the caller
 * must pair kind with matching objects or a cast throws.
 */
package app.identity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.assistant.AssistantContext
import app.camera.CapturedImage
import app.camera.ImageTask
import app.common.Loadable
import app.history.EmptyHistory
import app.journey.JourneyModel
import app.journey.JourneyState
import app.journey.YearSpan
import app.journey.recordLabel
import app.journey.ui.YearSpanHeader
import app.feature.Navigator
import app.records.HistoryRow
import app.records.SummaryCard
import app.timeline.YearColumn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

@Suppress("UNCHECKED_CAST")
internal class DashboardUiHandler(
    private val payload: Any?,
    private val value: Any?,
    private val target: Any?,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Sets up the assistant case: summary becomes payload, the journey state becomes value, the
     * navigator becomes target, and kind is fixed at 3.
     */
    constructor(
        navigator: Navigator,
        summary: String,
        journeyState: MutableState<JourneyState>
    ) : this(summary, journeyState, navigator, 3)

    override operator fun invoke(p1: Any?) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            val context = payload as Context
                            val it = p1 as Uri?
                            if (it != null) {
                                val bitmap = try {
                                    // openInputStream may return null. Like a thrown exception,
                                    // that yields a null bitmap and the error message.
                                    context.contentResolver.openInputStream(it)?.use { stream ->
                                        BitmapFactory.decodeStream(stream)
                                    }
                                } catch (e: Throwable) {
                                    null
                                }
                                // A decode failure sets the error and still writes null, which
                                // clears any earlier bitmap; a decoded image clears the error.
                                if (bitmap == null) {
                                    (value as MutableState<String?>).value = "Couldn't open that image."
                                } else {
                                    (value as MutableState<String?>).value = null
                                }
                                (target as MutableState<Bitmap?>).value = (bitmap)
                            }
                        } else {
                            // Kind 4 adds a header for the span, then one column per year. If
                            // startYear is greater than endYear the range is empty and only the
                            // header appears. For example, an end of 12 and a start of 10 give the
                            // columns 12, 11 and 10.
                            val listScope = p1 as LazyListScope
                            val journey = value as JourneyModel
                            val span = payload as YearSpan
                            listScope.item { YearSpanHeader(journey, span) }
                            // Years run from the newest down to the oldest.
                            val years = (span.endYear downTo span.startYear).toList()
                            // Every year column receives this same full entries list together with
                            // its own year.
                            val entries = target as List<*>
                            listScope.items(
                                years.size,
                                contentType = { index -> years[index] }
                            ) { index ->
                                YearColumn(years[index], entries, journey)
                            }
                        }
                    } else {
                        // Kind 3 builds the context text from the summary plus the labels of at
                        // most the first 12 timeline items, joined by "; ", then cuts it to 1200
                        // characters. With no items the text ends with "Records: ".
                        val q = p1 as String
                        val journeyState = value as MutableState<JourneyState>
                        val items = journeyState.value.timeline.getItems()
                        val summary = payload as String
                        val text = ("My journey: " + summary + " Records: " +
                            items.take(12).joinToString("; ") { recordLabel(it) }).take(1200)
                        val sessionId = journeyState.value.sessionId
                        val context = AssistantContext("/dashboard/journey", "Journey", text, "journey", sessionId)
                        (target as Navigator).askAssistant(q, context)
                    }
                } else {
                    // Kind 2 appends the capture but caps the list at three, so a fourth selfie is
                    // dropped. The selfie check is launched only when the list is exactly one long
                    // after the update and autoCheck is on.
                    val img = p1 as CapturedImage
                    val viewModel = payload as VerificationViewModel
                    viewModel.state.update { it.copy(selfies = (it.selfies + img).take(3)) }
                    val current = viewModel.state.value
                    if (current.selfies.size == 1 && current.autoCheck) {
                        viewModel.viewModelScope.launch { viewModel.checkSelfie(img) }
                    }
                    val index = value as Int
                    // Index 0 moves on to "selfie1" and index 1 to "selfie2". Index 2 or higher
                    // writes null.
                    val next = if (index < 2) "selfie${index + 1}" else null
                    (target as MutableState<String?>).value = (next)
                }
            } else {
                // Kind 1 submits the image as an ImageTask for the given side with the fixed value
                // 2, then clears the target state.
                val img = p1 as CapturedImage
                val side = value as String
                (payload as VerificationViewModel).submit(ImageTask(side, 2, img))
                (target as MutableState<String?>).value = (null)
            }
        } else {
            // Kind 0 always adds the header, summary card and title first. After them comes a
            // loading row when the data is null, the empty-history row when the list is empty, or
            // otherwise one history row per entry.
            val listScope = p1 as LazyListScope
            listScope.item { RecordsHeader() }
            val record = value as JsonObject
            val navigator = target as Navigator
            listScope.item { SummaryCard(record, navigator) }
            listScope.item { RecordsTitle() }
            val entries = (payload as Loadable<*>).data as List<JsonObject>?
            if (entries == null) {
                listScope.item { RecordsLoading() }
            } else if (entries.isEmpty()) {
                listScope.item { EmptyHistory(navigator) }
            } else {
                for (entry in entries) {
                    listScope.item { HistoryRow(entry, navigator) }
                }
            }
        }
    }
}
