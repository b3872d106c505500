/*
 * Packs eleven small two-argument callbacks into one function object. The kind value picks the
 * branch at each invoke, and captured carries the one object that branch needs, which the branch
 * casts back to the type it expects. The branches build a deduplicated profile list in a lazy
 * list, form row key strings, draw a rule on a canvas, forward HTTP headers, record an exam
 * answer, check the coroutine context of an emission, and relay signals to a callback or to a view
 * model. Header forwarding is chained: kind 3 joins or splits values and then calls another
 * instance of this class with single key-value pairs. Both fields are read-only, and an argument
 * of the wrong type for the chosen kind fails at its cast.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.assess.AssessViewModel
import app.assess.ExamLoadCoroutine
import app.assess.RetryDelayCoroutine
import app.meet.MeetViewModel
import app.meet.MeetWarningAlert
import app.meet.ProctorSignalMonitor
import app.ui.OrgPortal
import app.resume.PdfExporter
import com.fenlelix.onecareer.feature.assess.CertExam
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The kind is fixed at construction, so one instance runs the same branch on every call, and any
 * kind outside 0–9 takes the meeting-alert default at the end.
 */
class FaceGuideCalculator(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as LazyListScope
                val portal = second as PortalProfiles
                // The header item goes in first, so when there are no profiles the list shows the
                // header, then the empty placeholder, and no rows.
                scope.item(key = "h", content = PortalSingletons.header)
                val profiles = portal.profiles
                if (profiles.isEmpty()) {
                    scope.item(key = "e", content = PortalSingletons.empty)
                }
                // toSet drops duplicate profiles and keeps the order in which they first appear,
                // so [a, b, a] yields two rows, a then b.
                val list = profiles.toSet().toList()
                val keySelector = ItemKey(13)
                val size = list.size
                val key = A0.h_2(keySelector, 18, list)
                val contentType = ItemContentType(7, list)
                val content = PortalItemContent(list, captured as OrgPortal, 1)
                // The item count comes from the deduplicated list rather than from
                // portal.profiles, so size, keys, content types and content all refer to the same
                // list.
                scope.items(
                    size,
                    key,
                    contentType,
                    I0.d_2(content, true, -632812321) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            1 -> {
                val index = first as Int
                // Builds a row key such as "l-jobs-3" from captured "jobs" and index 3.
                return "l-" + (captured as String) + "-" + index
            }
            2 -> {
                val canvas = first as Canvas
                val paint = Paint()
                val exporter = captured as PdfExporter
                paint.color = PdfExporter.withAlpha(exporter.accentColor, 0.35f)
                // The rectangle is 1.5 wide and runs from y 40 to y 802, which makes a thin
                // vertical rule at x 42 in the accent colour after withAlpha with 0.35.
                canvas.drawRect(42.0f, 40.0f, 43.5f, 802.0f, paint)
                return Unit
            }
            3 -> {
                // Date headers are passed one value at a time; other headers are joined.
                val key = first as String
                val values = second as List<String>
                // Content-Length and Content-Type are dropped here whatever their values, and
                // every other key is forwarded.
                if ("Content-Length" != key && "Content-Type" != key) {
                    val separate = V6.k_2.a.contains(key)
                    val target = captured as FaceGuideCalculator
                    if (separate) {
                        for (value in values) {
                            target.invoke(key, value)
                        }
                    } else {
                        // Cookie values are joined with "; " and all other values with a comma, so
                        // ["a=1", "b=2"] becomes "a=1; b=2" for Cookie and "a=1,b=2" for any other
                        // key.
                        val separator = if ("Cookie" == key) "; " else ","
                        target.invoke(key, values.joinToString(separator))
                    }
                }
                return Unit
            }
            4 -> {
                val key = first as String
                val value = second as String
                // Only Content-Length is skipped here. The two calls on the key and the value run
                // before the pair reaches headers, so if either of them throws, the header is not
                // added.
                if (key != "Content-Length") {
                    val headers = (captured as C.l_2).O as A0.i1
                    n4.u5_2.a(key)
                    n4.u5_2.b(value, key)
                    headers.c(key, value)
                }
                return Unit
            }
            5 -> {
                val answer = first as kotlinx.serialization.json.b_2
                val advance = second as Boolean
                val viewModel = captured as AssessViewModel
                val uiState = viewModel.uiState
                val current = uiState.value
                val exam: CertExam? = current.exam
                if (exam != null) {
                    val lock = viewModel.lock
                    val index = current.index
                    // An answer is stored only when the question has no lock or is not locked, the
                    // exam is running and nothing has been submitted. Otherwise the call changes
                    // nothing.
                    if ((lock == null || !lock.isLocked(index)) && exam.running && !viewModel.submitted) {
                        // This compare-and-set loop handles concurrent writers: if another writer
                        // replaced the state between the read and the write, the copy is rebuilt
                        // from the newer state, so neither update is lost. The index still comes
                        // from the state read before the loop.
                        do {
                            val previous = uiState.value
                            val answers = previous.answers.toMutableList()
                            // An index past the end of answers leaves the list unchanged, but the
                            // state copy is still written and the coroutine below is still
                            // launched.
                            if (index < answers.size) {
                                answers[index] = answer
                            }
                        } while (!uiState.compareAndSet(previous, previous.copy(answers = answers)))
                        viewModel.viewModelScope.launch(block = ExamLoadCoroutine(viewModel, index, answer, null))
                        // Advancing is skipped on the last question: with five questions lastIndex
                        // is 4, so index 4 launches nothing more.
                        if (advance && index < exam.questions.lastIndex) {
                            viewModel.viewModelScope.launch(block = RetryDelayCoroutine(viewModel, index, null))
                        }
                    }
                }
                return Unit
            }
            6 -> {
                val key = first as String
                val values = second as List<String>
                (captured as app.help.content.F_2).i_3.T(key, values)
                return Unit
            }
            7 -> {
                val name = first as String
                val values = second as List<String>
                (captured as H4.d_2).T(name, values)
                return Unit
            }
            8 -> {
                // Counts context elements and rejects emissions from a foreign coroutine.
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as o9.x_2).M[key]
                // The Job element must descend from the collector's job. Every other element must
                // be the very same instance that the collector's context holds under that key.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var job = element as Job?
                    var found: Job? = null
                    // Walks up the parent chain and stops at the collector's job or at the first
                    // job that is not of the checked type. A job with no recorded parent handle
                    // ends the walk with found still null.
                    while (job != null) {
                        if (job === collectJob || job !is p9.q_2) {
                            found = job
                            break
                        }
                        val handle = k9.n0_2.M.get(job) as k9.n_2?
                        if (handle != null) {
                            job = handle.parent
                            continue
                        }
                        job = null
                    }
                    // A null collector job passes when found is also null. Any other difference
                    // from the collector's job throws.
                    if (found !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                found + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The Job is counted only when the collector's context has one, so a context
                    // without a Job adds nothing for it.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch sets the total to Int.MIN_VALUE, and any later increments still
                    // leave it far below a real element count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            9 -> {
                val monitor = captured as ProctorSignalMonitor
                val key = first as String
                val millis = second as Long
                // runCatching discards any exception thrown by the callback, so a failing listener
                // does not reach the caller.
                runCatching { monitor.onSignal.invoke(key, millis) }
                return Unit
            }
            else -> {
                val key = first as String
                val millis = second as Long
                val viewModel = captured as MeetViewModel
                // The alert coroutine runs on the main dispatcher, whichever thread delivered the
                // signal.
                viewModel.viewModelScope.launch(Dispatchers.Main, block = MeetWarningAlert(viewModel, key, millis, null))
                return Unit
            }
        }
    }
}
