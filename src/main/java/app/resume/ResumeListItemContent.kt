package app.resume

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Undo
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.activities.ActivityRowContent
import app.activities.ActivitySwipeAction
import app.ai.ui.HapticHelper
import app.ai.ui.SwipeAction
import app.common.RecordAction
import app.dashboard.FollowupSwipeAction
import app.dashboard.FollowupsRepository
import app.data.LocalRecord
import app.display.ActionCallback
import app.feature.Navigator
import app.followups.FollowupRowContent
import app.resume.actions.DeleteResumeAction
import app.ui.swipe.SwipeActionBox
import applications.ui.FollowupDue
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.time.LocalDate

/**
 * Swipeable list item content; [mode] 0 renders a resume row, 1 an activity row and 2 a follow-up row.
 */
class ResumeListItemContent private constructor(
    val mode: Int,
    val raw: List<*>,
    val coroutineScope: p9.c_2,
    val haptics: HapticHelper,
    val snackbar: SnackbarHostState?,
    val repository: Any?,
    val extra: Any?,
    val navigatorOrDate: Any?,
    val handlerOrState: Any?,
    val listState: State<*>,
) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Resume form (mode 0): repository must be a ResumeRepository, extra goes to
     * DeleteResumeAction, navigator fills navigatorOrDate and callback fills handlerOrState.
     */
    constructor(
        raw: List<*>,
        coroutineScope: p9.c_2,
        haptics: HapticHelper,
        snackbar: SnackbarHostState?,
        repository: ResumeRepository,
        extra: K0.t_2,
        navigator: Navigator,
        callback: ActionCallback,
        listState: State<*>,
    ) : this(0, raw, coroutineScope, haptics, snackbar, repository, extra, navigator, callback, listState)

    /**
     * Activity form (mode 1): the generic fields change meaning here, with extraState stored in
     * extra, date in navigatorOrDate and callback in handlerOrState, matching the casts in
     * invoke's mode 1 branch.
     */
    constructor(
        raw: List<*>,
        coroutineScope: p9.c_2,
        repository: ActivityRepository,
        haptics: HapticHelper,
        snackbar: SnackbarHostState?,
        listState: State<*>,
        extraState: State<*>,
        date: LocalDate,
        callback: ActionCallback,
    ) : this(1, raw, coroutineScope, haptics, snackbar, repository, extraState, date, callback, listState)

    /**
     * Follow-up form (mode 2): context is stored in extra and extraState in handlerOrState, the
     * reverse of the activity form; swapping them would make the casts in invoke's last branch
     * throw ClassCastException.
     */
    constructor(
        raw: List<*>,
        coroutineScope: p9.c_2,
        repository: FollowupsRepository,
        haptics: HapticHelper,
        snackbar: SnackbarHostState?,
        listState: State<*>,
        navigator: Navigator,
        context: Context,
        extraState: State<*>,
    ) : this(2, raw, coroutineScope, haptics, snackbar, repository, context, navigator, extraState, listState)

    /**
     * Always returns Unit. p2 must be a valid index into raw or raw[index] throws, and p3 and p4
     * are cast to A0.s_2 and Number unchecked, so wrong argument types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Compared by identity with what current.L() returns; a match forces a new swipe callback
        // to be built.
        val empty = A0.n_2.a
        when (mode) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val current = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                // Compose change flags: skip when neither the scope nor the index changed
                var dirty = if (changed and 6 == 0) changed or (if (current.g(itemScope)) 4 else 2) else changed
                // Bits 0x30 carry the index state; when the caller left them clear, e(index)
                // chooses between 32 and 16.
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (current.e(index)) 32 else 16)
                }
                // 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01, so the result is 146 only when 0x80,
                // 0x10 and 0x02 are set and 0x01 is clear. Bit 0x80 comes only from the caller:
                // changed = 0x80 with g and e both false gives dirty = 0x80 | 2 | 16 = 146, and
                // P() then runs instead of the body if C() is true. With changed = 0 the result is
                // 18, so the row is always built.
                if (dirty and 0x93 == 146 && current.C()) {
                    current.P()
                } else {
                    // In this mode raw holds LocalRecord items, each wrapping a ResumeRow; any
                    // other element type throws here or on the next cast.
                    val record = raw[index] as LocalRecord
                    current.W(-1712165729)
                    val resume = record.value as ResumeRow
                    current.W(637506329)
                    val resumeRepository = repository as ResumeRepository
                    // Kotlin's infix or does not short-circuit, so every check on the five inputs
                    // is called even after one of them returns true.
                    val invalid = current.i(coroutineScope) or current.g(haptics) or current.g(snackbar) or
                        current.i(resumeRepository) or current.i(resume)
                    var onSwipe = current.L()
                    // A new DeleteResumeAction is made and passed to g0 when any check is true or
                    // L returned the value empty; otherwise the earlier action object is reused.
                    if (invalid || onSwipe === empty) {
                        onSwipe = DeleteResumeAction(resume, coroutineScope, extra as K0.t_2, haptics, snackbar, resumeRepository)
                        current.g0(onSwipe)
                    }
                    current.q(false)
                    current.W(686046363)
                    val deleteIcon = app.learn.Y_2.a()
                    val deleteColor = (current.l(w0.P0_2.a) as w0.N0_2).w
                    // Resumes get a single action: render receives null in the first and third
                    // positions and this Delete action in the second.
                    val delete = SwipeAction("Delete", deleteIcon, deleteColor, onSwipe as () -> Unit)
                    current.q(false)
                    // The row body is a ResumeRowContent over the same resume, record, scope and
                    // repository, with navigatorOrDate read as a Navigator and handlerOrState as
                    // an ActionCallback.
                    SwipeActionBox.render(
                        null, delete, null,
                        I0.e_2.c(
                            -288176575,
                            ResumeRowContent(
                                resume,
                                navigatorOrDate as Navigator,
                                record,
                                coroutineScope,
                                resumeRepository,
                                handlerOrState as ActionCallback,
                                listState,
                                1
                            ),
                            current
                        ),
                        current, 3072, 5
                    )
                    current.q(false)
                }
            }

            // Uses the same change-flag test as mode 0; here raw holds LocalRecord items that wrap
            // an ActivityRow.
            1 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val current = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if (changed and 6 == 0) changed or (if (current.g(itemScope)) 4 else 2) else changed
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (current.e(index)) 32 else 16)
                }
                if (dirty and 0x93 == 146 && current.C()) {
                    current.P()
                } else {
                    val record = raw[index] as LocalRecord
                    current.W(2007637346)
                    val todo = record.value as ActivityRow
                    current.W(-2013446902)
                    // done selects the action: false gives only Done, in the first position; true
                    // gives only Not done, in the second.
                    val done = todo.done
                    val activityRepository = repository as ActivityRepository
                    val done_mark_done: SwipeAction?
                    if (!done) {
                        val doneIcon = app.learn.K_2.a()
                        val doneColor = (current.l(w0.P0_2.a) as w0.N0_2).a
                        current.W(-2013444122)
                        val invalid = current.i(coroutineScope) or current.i(activityRepository) or
                            current.g(haptics) or current.g(snackbar) or current.i(record)
                        var value = current.L()
                        // The ActivitySwipeAction with first argument 0 is rebuilt when scope,
                        // repository, haptics, snackbar or the record report a change, or when L
                        // returned the value empty.
                        if (invalid || value === empty) {
                            value = ActivitySwipeAction(0, listState, record, haptics, activityRepository, coroutineScope, snackbar)
                            current.g0(value)
                        }
                        current.q(false)
                        done_mark_done = SwipeAction("Done", doneIcon, doneColor, value as () -> Unit)
                    } else {
                        done_mark_done = null
                    }
                    current.q(false)
                    current.W(-2013442063)
                    val undo_not_done: SwipeAction?
                    if (todo.done) {
                        val undoIcon = Icons.Outlined.Undo
                        val undoColor = (current.l(w0.P0_2.a) as w0.N0_2).j
                        current.W(-2013439190)
                        // Haptics are not checked here, and RecordAction is not given them.
                        val invalid = current.i(coroutineScope) or current.i(activityRepository) or
                            current.i(record) or current.g(snackbar)
                        var value2 = current.L()
                        if (invalid || value2 === empty) {
                            value2 = RecordAction(coroutineScope, activityRepository, record, snackbar, 1)
                            current.g0(value2)
                        }
                        current.q(false)
                        undo_not_done = SwipeAction("Not done", undoIcon, undoColor, value2 as () -> Unit)
                    } else {
                        undo_not_done = null
                    }
                    current.q(false)
                    // ActivityRowContent gets the record, extra read as State, the ActivityRow,
                    // the date from navigatorOrDate and the handler, plus the same scope,
                    // repository, haptics, snackbar and listState that the actions use.
                    SwipeActionBox.render(
                        done_mark_done, undo_not_done, null,
                        I0.e_2.c(
                            18797415,
                            ActivityRowContent(
                                record,
                                extra as State<*>,
                                todo,
                                navigatorOrDate as LocalDate,
                                handlerOrState as ActionCallback,
                                coroutineScope,
                                activityRepository,
                                haptics,
                                snackbar,
                                listState
                            ),
                            current
                        ),
                        current, 3072, 4
                    )
                    current.q(false)
                }
            }

            else -> {
                // Unlike the other modes, raw here holds FollowupDue items directly rather than
                // LocalRecord wrappers.
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val current = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                // The test is inverted here but gives the same result as the other modes: 2 when
                // g(itemScope) is false, 4 when it is true.
                var dirty = if (changed and 6 == 0) changed or (if (!current.g(itemScope)) 2 else 4) else changed
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (current.e(index)) 32 else 16)
                }
                if (dirty and 0x93 == 146 && current.C()) {
                    current.P()
                } else {
                    val followup = raw[index] as FollowupDue
                    current.W(-1623538266)
                    current.W(-883656332)
                    val isFollowUp = followup.kind == "follow_up"
                    val followupsRepository = repository as FollowupsRepository
                    val sent: SwipeAction?
                    if (isFollowUp) {
                        val sentIcon = app.learn.K_2.a()
                        val sentColor = (current.l(w0.P0_2.a) as w0.N0_2).a
                        current.W(-883652901)
                        val invalid = current.i(coroutineScope) or current.i(followupsRepository) or
                            current.g(haptics) or current.g(snackbar) or current.g(followup)
                        var value = current.L()
                        if (invalid || value === empty) {
                            // The last argument, 0, is the only difference from the They replied
                            // callback built below with 1; both are rebuilt on changes to the same
                            // five inputs.
                            value = FollowupSwipeAction(followup, coroutineScope, followupsRepository, haptics, snackbar, listState, 0)
                            current.g0(value)
                        }
                        current.q(false)
                        sent = SwipeAction("I sent it", sentIcon, sentColor, value as () -> Unit)
                    } else {
                        sent = null
                    }
                    current.q(false)
                    // The replied action is built for every follow-up, so every follow-up row has
                    // an action in the second position.
                    val repliedIcon = app.learn.V4_2.a()
                    val repliedColor = (current.l(w0.P0_2.a) as w0.N0_2).j
                    current.W(-883644107)
                    val invalid = current.i(coroutineScope) or current.i(followupsRepository) or
                        current.g(haptics) or current.g(snackbar) or current.g(followup)
                    var value2 = current.L()
                    if (invalid || value2 === empty) {
                        value2 = FollowupSwipeAction(followup, coroutineScope, followupsRepository, haptics, snackbar, listState, 1)
                        current.g0(value2)
                    }
                    current.q(false)
                    val replied = SwipeAction("They replied", repliedIcon, repliedColor, value2 as () -> Unit)
                    // FollowupRowContent gets navigatorOrDate as a Navigator, extra as a Context
                    // and handlerOrState as a State, matching the follow-up constructor's field
                    // mapping.
                    SwipeActionBox.render(
                        sent, replied, null,
                        I0.e_2.c(
                            -1704132943,
                            FollowupRowContent(
                                navigatorOrDate as Navigator,
                                followup,
                                extra as Context,
                                coroutineScope,
                                followupsRepository,
                                haptics,
                                snackbar,
                                handlerOrState as State<*>,
                                listState
                            ),
                            current
                        ),
                        current, 3072, 4
                    )
                    current.q(false)
                }
            }
        }
        // Every branch ends here, so the result is Unit whether the body ran or P() was called.
        return Unit
    }
}
